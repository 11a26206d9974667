/*
 * Splash screen that sets up app-wide services and then hands off to WelcomeThread. It initializes
 * ShareSDK and makes ExchangeErrorHandler and ProgressDialogModel the ExchangeProxy defaults, with
 * the progress model hidden. When no userId is stored in preferences, it starts Baidu push work.
 */
package com.lanlalor.qdodo.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.android.pushservice.PushManager;
import com.solsalio.android.engine.ExchangeProxy;
import com.teltetra.WWBaseActivity;
import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.exchange.ExchangeErrorHandler;
import com.lanlalor.qdodo.exchange.ProgressDialogModel;

public class WelcomeActivity extends WWBaseActivity {

	/**
	 * Package-visible so WelcomeThread can build the same preference key that NavigationActivity
	 * writes.
	 */
	final String getVersionName() throws PackageManager.NameNotFoundException {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		return packInfo.versionName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
		setContentView(R.layout.activity_welcome);
		ExchangeErrorHandler handler = new ExchangeErrorHandler();
		// Created inside onCreate, so this Handler is bound to the main thread's looper.
		handler.setHandler(new Handler());
		ExchangeProxy.setApplicationDefaultErrorHandle(handler);
		ExchangeProxy.setApplicationDefaultProgressModel(new ProgressDialogModel());
		ExchangeProxy.setProgressModelVisible(false);
		String userId = QdodoApplication.preferences.getString("userId", null);
		Log.e("", "------id-------" + userId);
		if (userId == null) {
			PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
			Log.e("", "-----------------------申请百度ID------------------------------------");
		}
		// Started last, after the proxy defaults are in place.
		new WelcomeThread(WelcomeActivity.this).start();

	}
}
