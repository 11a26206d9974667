/*
 * Holds the MainActivity it was built for and changes that screen's state directly from
 * handleMessage.
 */
package com.lanlalor.qdodo.activity;

import android.os.Handler;
import android.os.Message;

import com.teltetra.common.utils.ToastUtils;

/**
 * 主界面的消息处理：0 为两秒内未再按返回键，其余为停止追踪请求的网络错误
 */
class ExitHandler extends Handler {
	final MainActivity activity;

	ExitHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.exitPending = false;
			break;
		default:
			// Every code other than 0 ends here, so unknown codes also show the network warning.
			activity.dismissDialog();
			ToastUtils.showTextToast(activity, "无法连接到网络，请检查网络配置");
			break;
		}
	}
}
