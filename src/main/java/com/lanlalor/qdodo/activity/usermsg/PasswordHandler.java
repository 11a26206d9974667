package com.lanlalor.qdodo.activity.usermsg;

import android.os.Handler;
import android.os.Message;

import com.teltetra.common.utils.ToastUtils;

/**
 * Error handler that SetPasswordActivity registers before each request.
 */
class PasswordHandler extends Handler {
	final SetPasswordActivity activity;

	PasswordHandler(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			break;
		case 6:
			break;
		default: // -1231234: 网络连接非正常
			activity.dismissDialog();
			ToastUtils.showTextToast(activity, "无法连接到网络，请检查网络配置");
			break;
		}
	}
}
