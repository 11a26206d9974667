package com.lanlalor.qdodo.exchange;

import android.os.Handler;
import android.os.Message;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.ExchangeFragment;

/**
 * Error handler of a screen whose failed requests only close the loading dialog and warn (-1231234: 网络连接非正常);
 * codes 1 and 6 are ignored, as in FenceHandler.
 */
public class NetworkErrorHandler extends Handler {
	final BaseActivity activity;
	final ExchangeFragment fragment;

	public NetworkErrorHandler(BaseActivity activity) {
		this.activity = activity;
		this.fragment = null;
	}

	public NetworkErrorHandler(ExchangeFragment fragment) {
		this.activity = null;
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			break;
		case 6:
			break;
		default:
			if (fragment != null) {
				fragment.dismissDialog();
				ToastUtils.showTextToast(fragment.getActivity(), "无法连接到网络，请检查网络配置");
			} else {
				activity.dismissDialog();
				ToastUtils.showTextToast(activity, "无法连接到网络，请检查网络配置");
			}
			break;
		}
	}
}
