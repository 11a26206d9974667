/*
 * Runs an HTTP request on a worker thread and reports back through IExchangeListener callbacks on
 * this Handler's thread. start checks the shared network state, records the caller as listener and
 * posts a clone of the bean as message 1. handleMessage calls beforeThreadRun and then starts
 * MyThread, which sends a GET, POST or HTTPS-POST by REQUEST_TYPE, calls onParseDataRun and posts
 * message 3 for onAfterUIRun. stop clears isAllowLoad, so later messages become onCancelLoad
 * calls.
 */
package com.teltetra.exchange;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teltetra.WWBaseActivity;
import com.teltetra.WWBaseFragment;
import com.teltetra.WWBaseFragmentActivity;
import com.teltetra.broadcast.NetworkBroadcastReceiver;
import com.teltetra.common.utils.NetWorkUtils;
import com.teltetra.common.utils.ToastUtils;
import com.teltetra.utils.LogUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;

public class ExchangeBase extends Handler {
	private final String TAG = "ExchangeBase";
	IExchangeListener listener;// 线程监听类
	private Context context;// 调用方不是界面对象时使用的上下文
	/**
	 * Raised in start and lowered once per request in handleMessage, either when a launch is
	 * cancelled or when message 3 arrives.
	 */
	private int connectCount = 0;// 正在进行的请求数量
	private boolean isAllowLoad = false;// 是否允许接收结果
	/**
	 * "1" is GET, "2" POST and "3" HTTPS-POST; any other value makes the worker log an error and
	 * pass the bean on with no response.
	 */
	String REQUEST_TYPE = "1";// 默认为get请求
	private String netPromptString = "当前网络不可用";// 默认提示语
	/**
	 * When it is not null it goes as extra arguments to the GET and plain POST calls; the
	 * HTTPS-POST path does not use it.
	 */
	HashMap otherParameterMap;// 其他参数

	public int getConnectCount() {
		return connectCount;
	}

	public String getRequestType() {
		return REQUEST_TYPE;
	}

	@SuppressWarnings("static-access")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		try {
			final ExchangeBean bean = (ExchangeBean) msg.obj;
			switch (msg.what) {
			case 1:
				listener.beforeThreadRun();
			// Message 1 has no break, so it runs beforeThreadRun and then this launch-or-cancel
			// step.
			case 2:
				if (isAllowLoad) {
					new ExchangeBase.MyThread((ExchangeBean) msg.obj).start();
				} else {
					// No worker and no message 3 follow, so the increment in start is undone here.
					connectCount--;
					listener.onCancelLoad(bean.getAction());
				}
				break;
			// Posted by the worker after onParseDataRun; a stop() before it arrives turns the
			// result into a cancellation.
			case 3:
				connectCount--;
				if (isAllowLoad) {
					listener.onAfterUIRun((ExchangeBean) msg.obj);
				} else {
					listener.onCancelLoad(bean.getAction());
				}
				break;
			default:
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setNetPrompt(String msg) {
		netPromptString = msg;
	}

	public void setOtherParameterMap(HashMap otherParameterMap) {
		this.otherParameterMap = otherParameterMap;
	}

	public void setRequestType(String type) {
		if (type != null) {
			this.REQUEST_TYPE = type;
		}
	}

	public void start(Object action, ExchangeBean bean) {
		Context context = null;
		if (action instanceof WWBaseActivity) {
			context = (WWBaseActivity) action;
		} else if (action instanceof WWBaseFragment) {
			context = ((WWBaseFragment) action).getActivity();
		} else if (action instanceof WWBaseFragmentActivity) {
			context = (WWBaseFragmentActivity) action;
		} else {
			context = this.context;
			// A caller that is none of the three base screen types must call setContext first, or
			// the request is dropped here.
			if (context == null) {
				LogUtil.e(TAG, "请设置context对象后再调用");
				return;
			}
		}
		if (NetworkBroadcastReceiver.NETWORK_STATE
				.equals(NetworkBroadcastReceiver.ACTION_NO_NETWORK)) {
			LogUtil.e(TAG, "当前网络不可用");
			ToastUtils.showTextToast(context, netPromptString);
		} else {
			LogUtil.d(TAG, "请求地址：" + bean.getUrl());
			if (getRequestType().equals("1")) {
				LogUtil.d(TAG, "请求方式：GET");
			} else if (getRequestType().equals("2")) {
				LogUtil.d(TAG, "请求方式：POST");
				LogUtil.d(TAG, "POST参数：" + bean.getPostContent());
			} else if (getRequestType().equals("3")) {
				LogUtil.d(TAG, "请求方式：HTTPS-POST");
				LogUtil.d(TAG, "POST参数：" + bean.getPostContent());
			}

			// The caller gets every callback, so it must implement IExchangeListener; otherwise
			// nothing is posted and connectCount stays the same.
			if (!(action instanceof IExchangeListener)) {
				LogUtil.e(TAG, "非法操作，当前类未实现onThreadListener接口");
			} else {
				// This turns results back on after an earlier stop(). The listener field is
				// shared, so requests still running report to the latest caller.
				isAllowLoad = true;
				connectCount++;
				this.listener = (IExchangeListener) action;
				bean.setContextObj(action);
				Message msg = new Message();
				msg.what = 1;
				// 这里传入一个bean的复制品防止意外
				msg.obj = bean.clone();
				ExchangeBase.this.sendMessage(msg);
			}
		}
	}

	public void stop() {
		isAllowLoad = false;
	}

	class MyThread extends Thread {

		private ExchangeBean bean = null;

		MyThread(ExchangeBean bean) {
			this.bean = bean;
		}

		@Override
		public void run() {
			if (!Thread.currentThread().isInterrupted() && bean != null) {

				try {
					if (REQUEST_TYPE.equals("1")) {
						if (otherParameterMap == null) {
							bean.setCallBackContent(NetWorkUtils
									.requestByGet(bean.getUrl()));
						} else {
							bean.setCallBackContent(NetWorkUtils.requestByGet(
									bean.getUrl(), otherParameterMap));
						}
					} else if (REQUEST_TYPE.equals("2")) {
						if (otherParameterMap == null) {
							bean.setCallBackContent(NetWorkUtils.requestByPost(
									bean.getUrl(), bean.getPostContent()));
						} else {
							bean.setCallBackContent(NetWorkUtils.requestByPost(
									bean.getUrl(), bean.getPostContent(),
									otherParameterMap));
						}
					} else if (REQUEST_TYPE.equals("3")) {
						bean.setCallBackContent(NetWorkUtils
								.requestURLConnectionPost(bean.getUrl(),
										bean.getPostContent()));
					} else {
						LogUtil.e(TAG, "没有设置请求方式");
					}
				} catch (SocketTimeoutException e) {
					bean.setState("-1");
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					bean.setState("-1");
					e.printStackTrace();
				} catch (IOException e) {
					bean.setState("-1");
					e.printStackTrace();
				} catch (Exception e) {
					bean.setState("-1");
					e.printStackTrace();
				}
				listener.onParseDataRun(bean);
				Message msg = new Message();
				msg.what = 3;
				msg.obj = bean;
				ExchangeBase.this.sendMessage(msg);
			}
		}
	}
}
