/*
 * Runs the four-tab main screen: a FragmentTabHost with its tab widget hidden, switched by four
 * footer buttons whose clicks go to MainClickListener. While workStatus reads "停止", picking
 * another tab stores it in selectedTab and shows the stop popup instead. Confirming the popup
 * sends a "tracking" exchange through reportTracking, and callbackByExchange opens selectedTab
 * when the server answers MSG "1". The base class fills workStatus and deviceCode through call().
 * MainActivityReceiver, registered in onResume, handles session broadcasts.
 */
package com.lanlalor.qdodo.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.BaseMainActivity;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.consult.ConsultFragment;
import com.lanlalor.qdodo.activity.map.TrackingFragment;
import com.lanlalor.qdodo.activity.mydevice.DeviceListFragment;
import com.lanlalor.qdodo.activity.usermsg.MineFragment;
import com.lanlalor.qdodo.exchange.LoginService;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.viewbase.BackKeyPopup;
import com.lanlalor.qdodo.viewbase.TrackingTipPopup;

import java.util.ArrayList;

public class MainActivity extends BaseMainActivity {
	/**
	 * Shown by MainClickListener when a gated tab is tapped; its ok button leads to
	 * reportTracking.
	 */
	TrackingTipPopup stopPopup;
	BackKeyPopup exitPopup;
	/**
	 * Set by the first back press; a second press while it is still true finishes the activity.
	 */
	boolean exitPending;
	/**
	 * Assigned in onCreate, so getInstance returns null before any MainActivity has been created.
	 */
	private static MainActivity instance;
	private FragmentTabHost tabHost;
	private TabActionListener listener;
	private Class[] tabClasses = new Class[] { TrackingFragment.class, DeviceListFragment.class,
			ConsultFragment.class, MineFragment.class };
	/**
	 * Index i here matches tabClasses[i]; index 0 also anchors the exit popup in
	 * MainActivityReceiver.
	 */
	ArrayList footButtons;
	/**
	 * Tab to open once the server confirms the stop; MainClickListener writes it before showing
	 * stopPopup.
	 */
	int selectedTab = 0;
	String workStatus = "";
	String deviceCode = "002";
	private String startMode = "0";// 启动模式
	public ArrayList fragmentStack;
	Handler handler = new ExitHandler(this);

	private BroadcastReceiver networkReceiver = new MainActivityReceiver(this);

	/************************************ 追踪方法 ******************************************/
	final void reportTracking(String action, String time, String cis) {
		// The dialog is dismissed in callbackByExchange, and errors go to handler. MNO comes from
		// LoginSession, UID from TrackingFragment.currentDeviceId, and type is always "3".
		this.showDialog(null);
		this.setErrorHandler(handler);
		try {
			Uoi uoi = new Uoi("tracking");
			uoi.set("MNO", LoginSession.getInstance().getMno());
			uoi.set("UID", TrackingFragment.currentDeviceId);
			uoi.set("action", action);
			uoi.set("time", time);
			uoi.set("cis", cis);
			uoi.set("type", "3");
			sendExchange(this, uoi);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static MainActivity getInstance() {
		return instance;
	}

	private void registerNetworkReceiver() {

		// All seven actions are delivered to networkReceiver, which decides per action.
		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction("ACTION_2G_NETWORK");

		intentFilter.addAction("ACTION_3G_NETWORK");

		intentFilter.addAction("ACTION_WIFI_NETWORK");

		intentFilter.addAction("ACTION_NO_NETWORK");

		intentFilter.addAction("com.yin.qdodo.baidu.token");
		intentFilter.addAction("com.qdodo.finish");
		intentFilter.addAction("com.qdodo.gotologin");
		// Registered again on every onResume and unregistered once in onDestroy.
		registerReceiver(networkReceiver, intentFilter);
	}

	/**
	 * Footer clicks pass 1, so the listener refreshes; callbackByExchange passes 2, so it resets.
	 * Nothing happens when no listener is set.
	 */
	public void notifyTabChanged(int tabId) {
		if (listener != null) {
			if (tabId == 1) {
				listener.refresh();
			} else {
				listener.reset();
			}
		}
	}

	public void setListener(TabActionListener tabActionListener) {
		listener = tabActionListener;
	}

	/**
	 * The first press shows a toast and posts message 0 to handler after 2000 ms; whether
	 * exitPending is cleared again depends on that handler.
	 */
	public void handleBackPress() {
		if (!exitPending) {
			this.exitPending = true;
			ToastUtils.showTextToast(this, "再按一次退出程序");
			handler.sendEmptyMessageDelayed(0, 2000);
		} else {
			this.finish();
		}
	}

	/**
	 * Flag 2 stores workStatus and flag 3 stores deviceCode; object must be a String or the cast
	 * throws. Other flags only reach super.
	 */
	@Override
	public void call(int flag, Object object) {
		super.call(flag, object);
		switch (flag) {
		case 2:
			workStatus = (String) object;
			break;
		case 3:
			deviceCode = (String) object;
			break;
		default:
			break;
		}
	}

	@Override
	public void callbackByExchange(Uoi in, Uoo out) {
		super.callbackByExchange(in, out);
		// Replies for other services are left to super only.
		boolean isTracking = in.sService.equals("tracking");
		try {
			if (isTracking) {
				// "-1", "-2" and "-3" each show a toast, and other codes show none; the dialog is
				// dismissed for every code. An exception thrown here skips dismissDialog.
				String msg = out.getString("MSG");
				if (msg.equals("1")) {
					// Example: consult (2) is tapped while stopped, ok is pressed, and MSG "1"
					// arrives; the listener is reset and tab 2 opens.
					if (startMode.equals("0")) {
						notifyTabChanged(2);
						setFootBtnSelect(selectedTab);
					}else {
						finish();
					}
				} else if (msg.equals("-1")) {
					ToastUtils.showTextToast(this, "失败");
				} else if (msg.equals("-2")) {
					ToastUtils.showTextToast(this, "SQL错误");
				} else if (msg.equals("-3")) {
					ToastUtils.showTextToast(this, "未知错误");
				}
				dismissDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		activityResultListener(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below.
		setContentView(R.layout.activity_main);
		instance = this;
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before init; the widget is hidden because the footer buttons do the
		// switching.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		tabHost.getTabWidget().setVisibility(View.GONE);
		footButtons = new ArrayList<View>();
		footButtons.add(findViewById(R.id.tracking_btn));
		footButtons.add(findViewById(R.id.device_btn));
		footButtons.add(findViewById(R.id.consult_btn));
		footButtons.add(findViewById(R.id.member_btn));
		// Each listener is a separate object, but all point back to this activity's shared fields.
		stopPopup = new TrackingTipPopup(MainActivity.this, new MainClickListener(MainActivity.this), "1");
		exitPopup = new BackKeyPopup(MainActivity.this, new MainClickListener(MainActivity.this));
		getInstance().init(tabHost, footButtons, tabClasses);
		getInstance().setCustomAnim(R.anim.anim_enter_left, R.anim.anim_exit_left, R.anim.anim_enter_right,
				R.anim.anim_exit_right);
		// Read only after init has been given the tab host and classes.
		fragmentStack = getFragmentStackArray();
		// Matches the initial selectedTab of 0.
		findViewById(R.id.tracking_btn).setSelected(true);
		for (int i = 0; i < footButtons.size(); i++) {
			((View) footButtons.get(i)).setOnClickListener(new MainClickListener(MainActivity.this));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Intent intent = new Intent(MainActivity.this, LoginService.class);
		stopService(intent);
		unregisterReceiver(networkReceiver);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// While the exit popup is open, key-up is consumed and nothing else runs.
		if (exitPopup.isShowing()) {
			return true;
		} else if (keyDownListener(keyCode, event)) {
			handleBackPress();
			return false;
		} else {
			return false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("COME ON MAIN-onResume()");
		registerNetworkReceiver();
	}
}
