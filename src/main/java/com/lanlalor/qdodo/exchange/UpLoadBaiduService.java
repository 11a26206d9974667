/*
 * Sends the device's push userId and channelId to the server with a setUCid request tied to the
 * current LoginSession's member. If a userId is already stored, the upload starts at once on
 * creation. Otherwise PushIdReceiver is registered and the upload waits for the push-id broadcast.
 * A successful reply unregisters the receiver and stops the service.
 */
package com.lanlalor.qdodo.exchange;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.util.Log;

import com.solsalio.android.engine.ExchangeProxy;
import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.solsalio.android.engine.entity.ExchangeProxyEty;
import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.base.ServiceBase;
import com.lanlalor.qdodo.model.LoginSession;

public class UpLoadBaiduService extends ServiceBase {

	private BroadcastReceiver pushReceiver = new PushIdReceiver(this);
	/**
	 * Set by PushIdReceiver after its first upload so later push-id broadcasts to this instance
	 * are ignored.
	 */
	boolean idUploaded = false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("", "--------------------come in service------------------");
		String userId = QdodoApplication.preferences.getString("userId", null);
		
		if (userId!=null) {
			ExchangeProxy.setApplicationDefaultProgressModel(new ProgressDialogModel());
			ExchangeProxy.setProgressModelVisible(false);
			uploadUcid();
		}else {
			registerPushReceiver();// 注册广播接收者
		}
	}

	@Override
	public void callbackByExchange(Uoi uoi, Uoo uoo) {
		// A failed reply leaves the receiver registered and the service running.
		if (uoo.iCode > 0) {
			if (uoi.sService.equals("setUCid")) {
				// 注销广播接收者并关闭服务
				unregisterPushReceiver();
				stopSelf();
			}
		}
	}
	/**
	 * 上传推送的userId和channelId
	 */
	final void uploadUcid() {
		try {
			Log.e("", "--------------------come in setUCid------------------"+LoginSession.getInstance().getSubAlias());
			Uoi uoi = new Uoi("setUCid");
			uoi.set("isp", LoginSession.getInstance().getLevel());
			// Level "0" sends the sub-user id as MNO; any other level sends the member number.
			if(LoginSession.getInstance().getLevel().equals("0")){
				uoi.set("MNO", LoginSession.getInstance().getSubUserId());
			}else{
				uoi.set("MNO", LoginSession.getInstance().getMno());
			}
			uoi.set("PHONETYPE", "3");
			// Ids missing from preferences are sent as empty strings.
			uoi.set("UId", QdodoApplication.preferences.getString("userId", ""));
			uoi.set("CId", QdodoApplication.preferences.getString("channelId", ""));
			ExchangeProxyEty entity = new ExchangeProxyEty();
			entity.iExchangeMode = 1;
			entity.sExchangeUrl = System.getProperty("qdodo.server", "http://127.0.0.1:8080") + "/tc/JsonRequest";
			entity.sExchangeEncoding = "UTF-8";
			uoi.exchangeProxyEty = entity;
			ExchangeRunner.execute(this, uoi, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 监听网络变化及推送ID广播
	 */
	private void registerPushReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_2G_NETWORK");
		filter.addAction("ACTION_3G_NETWORK");
		filter.addAction("ACTION_WIFI_NETWORK");
		filter.addAction("ACTION_NO_NETWORK");
		filter.addAction("com.lanlalor.qdodo.baidu.push.id");
		registerReceiver(pushReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterPushReceiver();
		super.onDestroy();
	}

	/**
	 * Called from both callbackByExchange and onDestroy, and also when the receiver was never
	 * registered. unregisterReceiver throws in those repeated or unregistered cases, and the try
	 * absorbs it.
	 */
	private void unregisterPushReceiver(){
		try {
			if(pushReceiver != null)
				unregisterReceiver(pushReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
