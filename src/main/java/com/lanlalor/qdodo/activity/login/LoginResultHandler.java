package com.lanlalor.qdodo.activity.login;

import android.os.Handler;
import android.os.Message;

import com.teltetra.common.utils.ToastUtils;

/**
 * 登录请求的错误处理：网络连接非正常时关闭等待框并提示
 */
class LoginResultHandler extends Handler {
	final LoginActivity activity;

	LoginResultHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissDialog();
		ToastUtils.showTextToast(activity, "无法连接到网络，请检查网络配置");
	}
}
