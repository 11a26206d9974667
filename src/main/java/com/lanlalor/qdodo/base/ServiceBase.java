package com.lanlalor.qdodo.base;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;

/**
 * Base of the background services that send requests through ExchangeRunner; replies come back on the main thread
 * to callbackByExchange.
 */
public abstract class ServiceBase extends Service {

	/** Takes ExchangeProxy's replies (obj = Object[] { Uoi, Uoo }) to callbackByExchange. */
	public Handler messageHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Object[] exchange = (Object[]) msg.obj;
			callbackByExchange((Uoi) exchange[0], (Uoo) exchange[1]);
		}
	};

	public abstract void callbackByExchange(Uoi uoi, Uoo uoo);

	/** Started services only: no binding. */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
