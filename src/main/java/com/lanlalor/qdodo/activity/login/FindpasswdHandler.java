/*
 * Shares one Handler between FindpasswdActivity's delayed popup close and its request errors,
 * choosing by msg.what.
 */
package com.lanlalor.qdodo.activity.login;

import android.os.Handler;
import android.os.Message;

import com.teltetra.common.utils.ToastUtils;

/**
 * 找回密码的消息处理：6 为结果弹窗显示两秒后关闭，其余为网络错误
 */
class FindpasswdHandler extends Handler {
	final FindpasswdActivity activity;

	FindpasswdHandler(FindpasswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6:
			// Needs resultPopup to be set already, so what 6 must only be sent after the popup
			// exists.
			activity.resultPopup.dismiss();
			break;
		default:
			activity.dismissDialog();
			ToastUtils.showTextToast(activity, "无法连接到网络，请检查网络配置");
			break;
		}
	}
}
