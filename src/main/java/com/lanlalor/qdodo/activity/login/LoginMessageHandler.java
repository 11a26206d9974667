/*
 * Turns message 0, whose obj is a JSONObject, into a login: when the object has an "openid", that
 * value is stored in the static LoginActivity.qqUserId and sendLogin is called; without it, or for
 * any other what value, nothing happens.
 */
package com.lanlalor.qdodo.activity.login;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class LoginMessageHandler extends Handler {
	final LoginActivity loginActivity;
	LoginMessageHandler(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 0 : {
				JSONObject jsonObject = (JSONObject)msg.obj;
				if(jsonObject.has("openid")) {
					try {
						LoginActivity.qqUserId = jsonObject.getString("openid");
						loginActivity.sendLogin();
					} catch(JSONException e) {
						e.printStackTrace();
					}
				}
			};break;
		}
	}
}
