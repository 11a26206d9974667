/*
 * Triggers the owning LoginService's login again whenever one of four connectivity broadcasts
 * arrives, after hiding the exchange progress dialog.
 */
package com.lanlalor.qdodo.exchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsalio.android.engine.ExchangeProxy;

class LoginNetworkReceiver extends BroadcastReceiver{
	final LoginService service;

	LoginNetworkReceiver(LoginService service) {
		this.service = service;
	}
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		System.out.println("----------断网了啊");
		// The progress model is reset before each retry so the background login request shows no
		// loading dialog.
		ExchangeProxy.setApplicationDefaultProgressModel(new ProgressDialogModel());
		ExchangeProxy.setProgressModelVisible(false);
		// All four actions, including ACTION_NO_NETWORK, lead to the same requestLogin call; any
		// other action does nothing.
		if ("ACTION_2G_NETWORK".equals(action)) {
			service.requestLogin();
		} else if ("ACTION_3G_NETWORK".equals(action)) {
			service.requestLogin();
		} else if ("ACTION_WIFI_NETWORK".equals(action)) {
			service.requestLogin();
		} else if ("ACTION_NO_NETWORK".equals(action)) {
			service.requestLogin();
		}
	}
}
