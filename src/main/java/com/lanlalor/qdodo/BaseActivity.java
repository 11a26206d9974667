package com.lanlalor.qdodo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solsalio.android.engine.ExchangeProxy;
import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.lanlalor.qdodo.exchange.ExchangeErrorHandler;
import com.lanlalor.qdodo.exchange.ExchangeRunner;
import com.lanlalor.qdodo.exchange.ProgressDialogModel;

/**
 * Base of the screens that send requests: sendExchange posts a Uoi through ExchangeProxy, and the reply comes back
 * on the main thread to callbackByExchange; failures go to the handler given to setErrorHandler.
 */
public class BaseActivity extends Activity {
	private ProgressDialogModel dialog;

	/** Binding's "activity_finish" closes the screens still open behind it. */
	private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerReceiver(finishReceiver, new IntentFilter("activity_finish"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	/** Takes ExchangeProxy's replies (obj = Object[] { Uoi, Uoo }) to callbackByExchange. */
	public Handler callbackHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Object[] exchange = (Object[]) msg.obj;
			callbackByExchange((Uoi) exchange[0], (Uoo) exchange[1]);
		}
	};

	public void callbackByExchange(Uoi uoi, Uoo uoo) {
		dismissDialog();
	}

	public void showDialog(String msg) {
		if (dialog == null) {
			dialog = new ProgressDialogModel();
		}
		if (!dialog.isShowing()) {
			dialog.show(this, msg);
		}
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** Errors of the following requests go to handler (none when null). */
	public void setErrorHandler(Handler handler) {
		ExchangeErrorHandler errorHandler = new ExchangeErrorHandler();
		errorHandler.setHandler(handler);
		ExchangeProxy.setApplicationDefaultErrorHandle(errorHandler);
	}

	public void sendExchange(Object context, Uoi uoi) {
		ExchangeRunner.execute(context, uoi, true);
	}

	public String getStringById(int id) {
		return getResources().getString(id);
	}
}
