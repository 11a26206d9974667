/*
 * Keeps the user logged in from the background. On creation it listens for connectivity broadcasts
 * and sends a logTC login request built from the stored LoginSession, and each listed broadcast
 * resends it. The reply is handled in callbackByExchange, which copies the returned profile rows
 * into a new LoginSession, installs it as the shared instance and saves it through DatabaseDao.
 */
package com.lanlalor.qdodo.exchange;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.solsalio.android.engine.ExchangeProxy;
import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.solsalio.android.engine.entity.ExchangeProxyEty;
import com.juts.framework.vo.DataSet;
import com.juts.framework.vo.Row;
import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.base.ServiceBase;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;

public class LoginService extends ServiceBase {

	private BroadcastReceiver networkReceiver = new LoginNetworkReceiver(this);

	@Override
	public void onCreate() {
		super.onCreate();
		// Hiding the progress model keeps this background request from trying to show a loading
		// dialog.
		ExchangeProxy.setApplicationDefaultProgressModel(new ProgressDialogModel());
		ExchangeProxy.setProgressModelVisible(false);
		Log.e("", "-------onCreate--------userId-"+QdodoApplication.preferences.getString("userId", null)+"===channelId==="+QdodoApplication.preferences.getString("channelId", null));
		registerNetworkReceiver();// 注册广播接收者
		requestLogin();
	}

	/**
	 * 请求登录方法
	 */
	final void requestLogin() {
		// loginType defaults to "2" when never stored; the same default is read again in
		// callbackByExchange to decide how UNAME is trimmed.
		String loginType = QdodoApplication.preferences.getString("loginType", "2");
		try {
			Uoi uoi = new Uoi("logTC");
			uoi.set("UNAME", LoginSession.getInstance().getAccount());
			uoi.set("PWORD", LoginSession.getInstance().getPassword());
			uoi.set("logtype", loginType);
			uoi.set("PHONETYPE", "3");
			uoi.set("MNAME", LoginSession.getInstance().getNickname());
			uoi.set("SEX", LoginSession.getInstance().getSex());
			uoi.set("Image", LoginSession.getInstance().getAvatar());
			ExchangeProxyEty entity = new ExchangeProxyEty();
			entity.iExchangeMode = 1;
			// The server base comes from the qdodo.server system property, falling back to a local
			// address, with the JsonRequest path appended.
			entity.sExchangeUrl = System.getProperty("qdodo.server", "http://127.0.0.1:8080") + "/tc/JsonRequest";
			entity.sExchangeEncoding = "UTF-8";
			uoi.exchangeProxyEty = entity;
			// Runs asynchronously, so this returns at once and the reply is handled in
			// callbackByExchange under service name logTC; an exception while building the request
			// is printed and the attempt is dropped.
			ExchangeRunner.execute(this, uoi, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 监听网络变化，网络发生变化时发动登录消息
	 */
	public void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_2G_NETWORK");
		filter.addAction("ACTION_3G_NETWORK");
		filter.addAction("ACTION_WIFI_NETWORK");
		filter.addAction("ACTION_NO_NETWORK");
		registerReceiver(networkReceiver, filter);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void callbackByExchange(Uoi uoi, Uoo uoo) {
		System.out.println("======uoo========>>" + uoo.oForm.toString());
		try {
			// Only replies with a positive iCode are processed; any other reply, and any exception
			// while reading one, is ignored apart from printing.
			if (uoo.iCode > 0) {
		/**
		 * 1. 请求登录
		 */
				if (uoi.sService.equals("logTC")) {
					String result = uoo.getString("MSG");
					// Login counts as successful when MSG is "1" or the server's success text.
					if (result.equals("1") || result.equals("登录成功")) {
						LoginSession tempSession = new LoginSession();
						tempSession.setLevel(uoo.getString("ISP"));
						DataSet ds = uoo.getDataSet("DS");
						// ISP "0" rows carry SUB_USER fields and the service keeps running
						// afterwards; any other level reads the full member profile and stops the
						// service.
						if (uoo.getString("ISP").equals("0")) {
							// Each row overwrites the same tempSession and saves it, so with
							// several rows the last one ends up as the shared session; with zero
							// rows nothing is installed.
							for (int i = 0; i < ds.size(); i++) {
								Row row = ds.get(i);
								tempSession.setAccount(row.getString("SUB_USER"));
								// The reply carries no password, so it is copied from the current
								// session.
								tempSession.setPassword(LoginSession.getInstance().getPassword());
								tempSession.setRegion(row.getString("ADS"));
								tempSession.setSex(row.getString("SEX"));
								tempSession.setMno(row.getString("MEMBER_NO"));
								tempSession.setNickname(row.getString("SUB_USER_ALIAS"));
								tempSession.setSubUserId(row.getString("SUB_USER_ID"));
								LoginSession.getInstance().setInstance(tempSession);
								DatabaseDao.saveMember(tempSession);
							}
						} else{
							for (int i = 0; i < ds.size(); i++) {
								Row row = ds.get(i);
								tempSession.setRegion(row.getString("ADS"));
								tempSession.setSex(row.getString("SEX"));
								tempSession.setLoginToken(row.getString("TOKEN"));
								tempSession.setMno(row.getString("MNO"));
								if(QdodoApplication.preferences.getString("loginType", "2").equals("2")){
									tempSession.setAccount(row.getString("UNAME"));
								}else{
									// For login types other than "2" the first three characters of
									// UNAME are dropped, e.g. "abc12345" becomes "12345"; a
									// shorter UNAME throws and is caught below.
									tempSession.setAccount(row.getString("UNAME").substring(3));
								}
								
								tempSession.setNickname(row.getString("MNAME"));
								tempSession.setRealName(row.getString("TNAME"));
								tempSession.setAvatar(row.getString("IMAGE"));
								tempSession.setPassword(LoginSession.getInstance().getPassword());
								tempSession.setMobile(row.getString("MOBILE"));
								// A missing EMAIL is stored as an empty string.
								tempSession.setEmailAddress(row.getString("EMAIL")==null?"":row.getString("EMAIL"));
								LoginSession.getInstance().setInstance(tempSession);
								DatabaseDao.saveMember(tempSession);
								
								// stopSelf does not leave the loop, so every remaining row is
								// still processed and saved.
								stopSelf();
							}
						}
						
					}
				}else if(uoi.sService.equals("所调用的后台服务名2")){          //多个后台服务
					
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.e("", "-----------------onStart-----------------------");
	}

	@Override
	public void onDestroy() {
		System.out.println("-------WorkMsgService-----------销毁");
		// Pairs with the registration made in onCreate.
		unregisterReceiver(networkReceiver);
		super.onDestroy();
	}
}
