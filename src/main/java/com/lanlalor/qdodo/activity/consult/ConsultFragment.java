/*
 * Loads and shows the logged-in user's consult entries. On view creation it wires a list to
 * `items`, the adapter and an image loader. It then sends a "getInformation" request for the
 * session MNO, and the exchange callback rebuilds `items` from the "ds" data set. The
 * package-visible `items`, `adapter` and `imageLoader` are shared with the click, scroll and
 * result listeners, which read or replace entries in place. `onCreate` also hands this fragment's
 * child fragment manager to the `FragmentStack` at index 2 of `MainActivity`.
 */
package com.lanlalor.qdodo.activity.consult;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.juts.framework.vo.DataSet;
import com.juts.framework.vo.Row;
import com.teltetra.fg.FragmentStack;
import com.teltetra.utils.ImageSpecialLoader;
import com.lanlalor.qdodo.ExchangeFragment;
import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.adapter.ImageItemAdapter;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.model.OrderInfo;

import java.util.ArrayList;

public class ConsultFragment extends ExchangeFragment {
	private FragmentManager childFragmentManager;
	private View rootView;
	private ListView listView;
	/**
	 * Raw list of `OrderInfo` entries. The adapter is built on this same instance, and the
	 * listeners index into it by list position.
	 */
	ArrayList items;
	ImageItemAdapter adapter;
	ImageSpecialLoader imageLoader;
	/**
	 * Installed as the error handler before each request.
	 */
	Handler handler = new ConsultListHandler(this);
	
	/**
	 * The list, adapter and listeners are set up before `loadConsultList`, so the callback always
	 * finds `items` and `adapter` ready to fill.
	 */
	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.listView);
		items = new ArrayList();
		imageLoader = new ImageSpecialLoader(getActivity(), QdodoApplication.getImageDir(1));
		adapter = new ImageItemAdapter(getActivity(), items, imageLoader);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ConsultScrollListener(this));
		listView.setOnItemClickListener(new ConsultItemClickListener(this));
		adapter.notifyDataSetChanged();
		loadConsultList();
	}

	private void loadConsultList() {
		// The dialog opened here is dismissed in `callbackByExchange` once a positive result
		// arrives.
		showDialog(null);
		setErrorHandler(handler);
		try {
			Uoi uoi = new Uoi("getInformation");
			uoi.set("MNO", LoginSession.getInstance().getMno());
			sendExchange(this, uoi);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	public void callbackByExchange(Uoi uoi, Uoo uoo) {
		try {
			// Only a non-null request whose response has an `iCode` above zero is handled.
			if (uoi != null && uoo.iCode > 0) {
				if (uoi.sService.equals("getInformation")) {
					// Clearing first makes each response replace the whole list instead of
					// appending to it.
					items.clear();
					DataSet ds = uoo.getDataSet("ds");
					for (int j = 0; j < ds.size(); j++) {
						Row r = ds.get(j);
						OrderInfo info = new OrderInfo();
						String INFO_TEXT = r.getString("INFO_TEXT");
						String REL_TIME = r.getString("REL_TIME");
						String CRE_TIME = r.getString("CRE_TIME");
						String INFORMATION_ID = r.getString("INFORMATION_ID");
						String LOGO_URL = r.getString("LOGO_URL");
						String STATUS = r.getString("STATUS");
						String TITLE = r.getString("TITLE");
						String LOGOTEXT = r.getString("LOGOTEXT");
						String COLLECTION = r.getString("COLLECTION");
						info.setInfoText(INFO_TEXT);
						info.setReleaseTime(REL_TIME);
						info.setCreateTime(CRE_TIME);
						info.setInformationId(INFORMATION_ID);
						info.setLogoUrl(LOGO_URL);
						info.setStatus(STATUS);
						info.setTitle(TITLE);
						info.setLogoText(LOGOTEXT);
						info.setCollection(COLLECTION);//1表示已经被收藏
						items.add(info);
						String aurl = info.getLogoUrl();
						System.out.println("图片地址：" + aurl);
					}
					dismissDialog();
					adapter.notifyDataSetChanged();
				}
				dismissDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);// 注册回调事件
		this.setFragmentListener(new ConsultResultListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		childFragmentManager = getChildFragmentManager();
		((FragmentStack) MainActivity.getInstance().fragmentStack.get(2)).setFragmentManager(childFragmentManager);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, and the container is not used.
		rootView = inflater.inflate(R.layout.subscriptionpage, null);
		initViews();
		return rootView;
	}
}
