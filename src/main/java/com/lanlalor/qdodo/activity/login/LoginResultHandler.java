/*
 * Has no logic of its own; NetworkErrorHandler ignores codes 1 and 6.
 */
package com.lanlalor.qdodo.activity.login;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * 登录请求的错误处理：网络连接非正常时关闭等待框并提示
 */
class LoginResultHandler extends NetworkErrorHandler {

	LoginResultHandler(LoginActivity activity) {
		super(activity);
	}
}
