/*
 * Shows the logged-in account's devices in a swipeable list. It sends a listUnit request, rebuilds
 * devices from the reply in callbackByExchange, and sends editUnit to delete a device. Listeners
 * in this package read and write its package-private fields: DeviceListClickListener sets
 * selectedIndex before calling editDevice, DeviceListItemListener reads devices, and
 * DeviceListResultListener reloads storedDevices and refreshes the list when started screens
 * return. Both requests go through sendExchange with this fragment as the callback target and
 * handler as the error handler.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.juts.framework.vo.DataSet;
import com.juts.framework.vo.Row;
import com.teltetra.common.utils.ToastUtils;
import com.teltetra.fg.FragmentStack;
import com.lanlalor.qdodo.ExchangeFragment;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.adapter.DeviceAdapter;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.model.Playlist;
import com.lanlalor.qdodo.viewbase.SwipeListView;
import com.lanlalor.qdodo.viewbase.TrackingTipPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DeviceListFragment extends ExchangeFragment {
	private FragmentManager fragmentManager;
	private View rootView;
	private SwipeListView listView;
	private ImageButton addButton; // 添加设备按钮
	/**
	 * Null until the first listUnit reply, so the adapter is created with null items and receives
	 * the list through setItems at that point.
	 */
	ArrayList devices; // 设备列表数据
	DeviceAdapter adapter;
	/**
	 * Set when a delete button is tapped and read again when the editUnit reply arrives, so it
	 * indexes devices as they stood when the request was sent.
	 */
	int selectedIndex; // 删除设备,设备所在下标
	/**
	 * Devices stored locally for this account, queried through DatabaseDao and given to the
	 * adapter together with the server list.
	 */
	ArrayList storedDevices;
	TrackingTipPopup deletePopup;
	private LinearLayout emptyView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);		
		// Registers the listener that receives results from the screens this fragment starts.
		setFragmentListener(new DeviceListResultListener(DeviceListFragment.this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fragmentManager = this.getChildFragmentManager();
		((FragmentStack) MainActivity.getInstance().fragmentStack.get(1))
				.setFragmentManager(fragmentManager);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// rootView is kept when the view is created again. A reused rootView is first removed from
		// its old parent, because a view can have only one parent and returning it while still
		// attached would throw.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_tab_devicelist, null);
			initViews();

		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		// 先判断是否需要重新请求服务器数据
		if (devices == null || devices.size() == 0) {
			requestDeviceList();
		}

		return rootView;
	}

	/**
	 * initializes views
	 * 
	 */
	private void initViews() {	
		
		addButton = (ImageButton) rootView.findViewById(R.id.add_btn);
		listView = (SwipeListView) rootView.findViewById(R.id.listview);
		emptyView = (LinearLayout) rootView.findViewById(R.id.mydevice_empty);
		addButton.setOnClickListener(new DeviceListClickListener(this));
		storedDevices = new ArrayList();
		storedDevices = DatabaseDao.queryDevices(LoginSession.getInstance().getMno());
		// The row delete buttons and the popup below each get a DeviceListClickListener bound to
		// this fragment.
		adapter = new DeviceAdapter(getActivity(), new DeviceListClickListener(this),
				devices, storedDevices, listView.getRightViewWidth(), listView);

		listView.setAdapter(adapter);
		deletePopup = new TrackingTipPopup(getActivity(), new DeviceListClickListener(
				this), "3");
		requestDeviceList();
		listView.setOnItemClickListener(new DeviceListItemListener(this));

	}
	
	/**
	 * Given to setErrorHandler before each request, so failures of sendExchange are routed to
	 * DeviceListHandler for this fragment.
	 */
	Handler handler = new DeviceListHandler(this);  

	/**
	 * requests onto server to list devices
	 * 
	 */
	final void requestDeviceList() {
		// 获取系统时间
		Calendar c = Calendar.getInstance();
		// The current time is sent as hours and minutes, e.g. "14:05" at 2:05 pm.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String time = sdf.format(c.getTime());

		// The dialog opened here is closed in callbackByExchange.
		showDialog(null);
		setErrorHandler(handler);
		try {
			Uoi uoi = new Uoi("listUnit");
			uoi.set("MNO", LoginSession.getInstance().getMno());
			uoi.set("needDIFF", "yes");
			uoi.set("time", time);
			sendExchange(this, uoi);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void callbackByExchange(Uoi uoi, Uoo uoo) {
		System.out.println("=====uoo========>>" + uoo.oForm.toString());
		try {						
			// Only replies with a positive iCode are parsed; any other reply just closes the
			// dialog.
			if (uoo.iCode > 0) {
				if (uoi.sService.equals("listUnit")) {
					DataSet rows = uoo.getDataSet("ds");
					// The first reply creates the list and hands it to the adapter. Later replies
					// clear and refill that same list, so the adapter keeps its reference.
					if (devices == null) {
						devices = new ArrayList();
						adapter.setItems(devices);
					}

					devices.clear();
					for (int i = 0; i < rows.size(); i++) {
						// Each field holds the column it is named after, and name holds ALIAS. Other
						// code matches devices by getUid(), the
						// UID.
						Playlist item = new Playlist();
						Row row = rows.get(i);
						item.setDiff(row.getString("DIFF"));
						item.setName(row.getString("ALIAS"));
						item.setSn(row.getString("SN"));
						item.setUid(row.getString("UID"));
						item.setRemainingTime(row.getString("REMAININGTIME"));
						devices.add(item);
					}

					adapter.notifyDataSetChanged();//adapter 刷新数据
					
					if (devices.size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
					} else {
						emptyView.setVisibility(View.GONE);
					}
					
					dismissDialog();


				} else if (uoi.sService.equals("editUnit")) {
					String msg = uoo.getString("MSG");
					// MSG "1" means the delete succeeded. The local row is deleted by UID before
					// the list entry is removed, because the UID is read from that entry.
					if (msg.equals("1")) {
						// 数据库删除，界面更新
						DatabaseDao.deleteDevice(((Playlist) devices.get(selectedIndex)).getUid());
						ToastUtils.showTextToast(getActivity(), "删除成功");					
						devices.remove(selectedIndex);
						adapter.notifyDataSetChanged();
					} else {
						// Any other MSG is shown to the user as the toast text.
						ToastUtils.showTextToast(getActivity(), msg);
					}
					dismissDialog();
				}
				
				dismissDialog();			
			}	
			
			dismissDialog();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Sends editUnit for the device at position i with the given action. The reply handler removes
	 * the entry at selectedIndex whenever MSG is "1", whatever the action, so i should equal
	 * selectedIndex.
	 */
	void editDevice(String action,int i) {
		showDialog(null);
		setErrorHandler(handler);
		try {
			Uoi uoi = new Uoi("editUnit");
			uoi.set("UID", ((Playlist) devices.get(i)).getUid());
			uoi.set("action", action);
			sendExchange(this, uoi);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
