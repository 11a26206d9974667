/*
 * Receives ShareSDK authorization callbacks for the login screen and forwards each one as a
 * Message through UIHandler, with the LoginActivity as receiver. arg1 encodes the outcome (1
 * complete, 2 error, 3 cancel), arg2 carries the action code and obj the Platform, so the activity
 * decides what to do from the message alone.
 */
package com.lanlalor.qdodo.activity.login;

import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;

import java.util.HashMap;

class LoginShareListener implements PlatformActionListener {
	final LoginActivity loginActivity;
	LoginShareListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}
	@Override
	public void onCancel(Platform platform, int action) {
		// 取消授权的时候，引发这个回调
		Log.e("", "---------取消授权-------" + platform.getName());
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		// 发送消息
		UIHandler.sendMessage(msg, loginActivity);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap result) {
		// 授权成功之后，引发这个回调
		Log.e("", "---------授权成功-------"+platform.getName()+"    token:" + platform.getDb().getUserId());
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		// 发送消息
		UIHandler.sendMessage(msg, loginActivity);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		// 授权失败的时候，引发这个回调
		Log.e("", "---------授权失败-------" + platform.getName());
		throwable.printStackTrace();
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = platform;
		// 发送消息
		UIHandler.sendMessage(msg, loginActivity);
	}
}
