/*
 * Maps clicks on the login screen either to navigation, opening the password-recovery or
 * registration screens, or to a login attempt. Each login branch records a channel code in
 * loginActivity.loginType before starting its request.
 */
package com.lanlalor.qdodo.activity.login;

import android.content.Intent;
import android.view.View;

import com.lanlalor.qdodo.R;

public class LoginClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;
	Intent intent;
	public LoginClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btnMenu : {
				// 忘记密码，跳转到找回密码界面
				intent = new Intent(loginActivity, FindpasswdActivity.class);
				loginActivity.startActivity(intent);
			};break;
			case R.id.btn_register : {
				// 新用户注册，跳转到注册界面
				intent = new Intent(loginActivity, RegisterActivity.class);
				loginActivity.startActivity(intent);
			};break;
			case R.id.btn_login_qq : {
				// QQ登录
				loginActivity.loginType = "0";
				loginActivity.authorizeQq();
			};break;
			case R.id.btn_login_weibo : {
				// 新浪微博登陆
				loginActivity.loginType = "1";
				loginActivity.authorizeWeibo();
			};break;
			case R.id.btn_login : {
				// 微信登录
				loginActivity.loginType = "2";
				loginActivity.sendLogin();
			};break;
		}
	}
}
