/*
 * Resets RegisterActivity's sending state after a failed request, whatever msg.what is.
 */
package com.lanlalor.qdodo.activity.login;

import android.os.Handler;
import android.os.Message;

import com.teltetra.common.utils.ToastUtils;

/**
 * 验证码请求的错误处理：关闭等待框，恢复发送按钮并提示
 */
class VerifyCodeHandler extends Handler {
	final RegisterActivity activity;

	VerifyCodeHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissDialog();
		// Zeroing countdownSeconds first lets updateCountdownText redraw the button as if the
		// countdown had ended.
		activity.countdownSeconds = 0;
		activity.updateCountdownText();
		ToastUtils.showTextToast(activity, "无法连接到网络，请检查网络配置");
	}
}
