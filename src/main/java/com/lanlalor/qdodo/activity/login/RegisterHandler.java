package com.lanlalor.qdodo.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.exchange.UpLoadBaiduService;

import java.util.HashMap;

 /**
  * Runs registration-screen messages on the Looper of the thread that constructs it, since the
  * no-argument Handler constructor binds to that thread's Looper.
  */
 class RegisterHandler extends Handler {
	 final RegisterActivity activity;
	 
  RegisterHandler(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

@Override
public void handleMessage(Message msg) {
	switch (msg.what) {
	// Countdown tick: refreshes the countdown text shown on the activity.
	case 0:
		// 手机发送验证码倒计时
		 activity.updateCountdownText();
		break;
	case 6:
		// For what 6, obj must be a HashMap holding a non-null MSG entry, because equals is called
		// on it. MNO is read only on success.
		HashMap<String,String> regResult = (HashMap<String, String>) msg.obj;
		String result = regResult.get("MSG");
		System.out.println("======result========>>"+result);
		// The progress dialog is dismissed before branching, so it closes on both success and
		// failure.
		activity.dismissDialog();
		if (result.equals("1")) {
			// Builds the session from the form's current text and the activity's imagePath, with
			// level fixed at "1".
			LoginSession member = new LoginSession();
			member.setMno(regResult.get("MNO"));
			member.setNickname(activity.nicknameEdit.getText()
					.toString());
			member.setMobile(activity.phoneEdit.getText()
					.toString());
			member.setPassword(activity.passwordEdit.getText()
					.toString());
			member.setAccount(activity.usernameEdit.getText()
					.toString());
			member.setAvatar(activity.imagePath);
			member.setLevel("1");
			// The new member becomes the global session and is stored through DatabaseDao before
			// the next screen opens.
			LoginSession.getInstance().setInstance(member);
			DatabaseDao.saveMember(member);
			// 注册成功
			ToastUtils.showTextToast(activity, "注册成功!");
			 activity.startService(new Intent(activity, UpLoadBaiduService.class));

			Intent intent = new Intent(activity,
					BonddeviceActivity.class);
			// BonddeviceActivity is opened with type "0".
			intent.putExtra("type", "0");
			activity.startActivity(intent);

		} else {
			// On failure, MSG itself is the text shown to the user.
			ToastUtils.showTextToast(activity, result);

		}
		break;
	default:
		break;
	}
}

}
