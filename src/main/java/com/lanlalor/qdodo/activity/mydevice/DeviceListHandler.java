package com.lanlalor.qdodo.activity.mydevice;

import android.os.Handler;
import android.os.Message;

import com.teltetra.common.utils.ToastUtils;

/**
 * Error handler that DeviceListFragment registers before each request.
 */
class DeviceListHandler extends Handler {
	final DeviceListFragment fragment;

	DeviceListHandler(DeviceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			break;
		case 6:
			break;
		default: // -1231234: 网络连接非正常
			fragment.dismissDialog();
			ToastUtils.showTextToast(fragment.getActivity(), "无法连接到网络，请检查网络配置");
			break;
		}
	}
}
