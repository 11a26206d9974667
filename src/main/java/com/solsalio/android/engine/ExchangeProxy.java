package com.solsalio.android.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.juts.framework.vo.GSon;
import com.juts.framework.vo.OVO;
import com.teltetra.common.utils.NetWorkUtils;

import java.io.IOException;

/**
 * Sends one Uoi as JSON by HTTP POST and hands the reply, as a Uoo, to the caller's handler: a Message whose obj is
 * Object[] { uoi, uoo }, delivered on the main thread. A reply that can't be had or read goes to the application's
 * default error handle instead, as an OVO with iCode NETWORK_ERROR; so does a request sent while the context's device
 * has no connected network.
 */
public class ExchangeProxy {
	private static final int NETWORK_ERROR = -1231234;
	private static IErrorHandle defaultErrorHandle;
	private static IProgressModel defaultProgressModel;
	private static boolean progressModelVisible = true;

	private final Uoi uoi;
	private Object context;
	private Handler handler;
	private boolean asynchronous;

	public ExchangeProxy(Uoi uoi) {
		this.uoi = uoi;
	}

	public static void setApplicationDefaultErrorHandle(IErrorHandle errorHandle) {
		defaultErrorHandle = errorHandle;
	}

	public static void setApplicationDefaultProgressModel(IProgressModel progressModel) {
		defaultProgressModel = progressModel;
	}

	public static void setProgressModelVisible(boolean visible) {
		progressModelVisible = visible;
	}

	public void setContext(Object context) {
		this.context = context;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setAsynchronous(boolean asynchronous) {
		this.asynchronous = asynchronous;
	}

	/** Returns the reply when synchronous (null if it failed), null at once when asynchronous. */
	public Uoo excute() {
		final IErrorHandle errorHandle = defaultErrorHandle;
		final IProgressModel progress = progressModelVisible && context instanceof Context ? defaultProgressModel : null;
		if (progress != null) {
			progress.show((Context) context, null);
		}
		if (!asynchronous) {
			return exchange(errorHandle, progress);
		}
		new Thread() {
			@Override
			public void run() {
				exchange(errorHandle, progress);
			}
		}.start();
		return null;
	}

	private Uoo exchange(final IErrorHandle errorHandle, final IProgressModel progress) {
		Uoo reply = null;
		final OVO error = new OVO();
		try {
			if (context instanceof Context && !NetWorkUtils.isNetworkConnected((Context) context)) {
				throw new IOException("no network");
			}
			String url = System.getProperty("qdodo.server", "http://127.0.0.1:8080") + "/tc/JsonRequest";
			if (uoi.exchangeProxyEty != null && uoi.exchangeProxyEty.sExchangeUrl != null) {
				url = uoi.exchangeProxyEty.sExchangeUrl;
			}
			String content = NetWorkUtils.requestURLConnectionPost(url, GSon.ivoToJSON(uoi));
			if (content == null) {
				throw new IOException("no reply from " + url);
			}
			OVO ovo = GSon.jsonToOVO(content);
			reply = new Uoo();
			reply.sService = ovo.sService;
			reply.iCode = ovo.iCode;
			reply.sMsg = ovo.sMsg;
			reply.sExp = ovo.sExp;
			reply.oForm = ovo.oForm;
		} catch (Exception e) {
			e.printStackTrace();
			error.sService = uoi.sService;
			error.iCode = NETWORK_ERROR;
			error.sMsg = "网络连接异常";
			error.sExp = e.toString();
		}
		final Uoo uoo = reply;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (progress != null) {
					progress.dismiss();
				}
				if (uoo == null) {
					if (errorHandle != null) {
						errorHandle.handle(context instanceof Context ? (Context) context : null, error);
					}
				} else if (handler != null) {
					handler.obtainMessage(0, new Object[] { uoi, uoo }).sendToTarget();
				}
			}
		});
		return uoo;
	}
}
