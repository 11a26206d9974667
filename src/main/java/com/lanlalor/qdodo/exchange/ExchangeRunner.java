/*
 * Runs one exchange request through an ExchangeProxy. It picks the proxy's context and result
 * handler from the caller's type, then executes synchronously or asynchronously.
 */
package com.lanlalor.qdodo.exchange;

import com.solsalio.android.engine.ExchangeProxy;
import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.BaseMainActivity;
import com.lanlalor.qdodo.ExchangeFragment;
import com.lanlalor.qdodo.base.ServiceBase;

public class ExchangeRunner {

	/**
	 * Types are tested in the order written and the first match wins. An object of none of the
	 * four types is passed as the context itself, with no handler set. The Uoo returned is
	 * whatever the proxy's excute gives back, and both services here ignore it.
	 */
	public static Uoo execute(Object context, Uoi uoi, boolean async) {
		ExchangeProxy proxy = new ExchangeProxy(uoi);
		if (context instanceof BaseActivity) {
			BaseActivity activity = (BaseActivity) context;
			proxy.setContext(activity);
			proxy.setHandler(activity.callbackHandler);
		}else if (context instanceof ExchangeFragment) {
			ExchangeFragment fragment = (ExchangeFragment) context;
			proxy.setContext(fragment.getActivity());
			proxy.setHandler(fragment.callbackHandler);
		}else if (context instanceof ServiceBase) {
			ServiceBase base = (ServiceBase) context;
			proxy.setContext(base.getApplication());
			proxy.setHandler(base.messageHandler);
		}else if (context instanceof BaseMainActivity) {
			BaseMainActivity activity = (BaseMainActivity) context;
			proxy.setContext(activity.getApplication());
			proxy.setHandler(activity.callbackHandler);
		}else {
			proxy.setContext(context);
		}
		proxy.setAsynchronous(async);
		return proxy.excute();
	}
	
}
