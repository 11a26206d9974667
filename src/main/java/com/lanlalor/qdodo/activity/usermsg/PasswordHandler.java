package com.lanlalor.qdodo.activity.usermsg;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * Error handler that SetPasswordActivity registers before each request.
 */
class PasswordHandler extends NetworkErrorHandler {

	PasswordHandler(SetPasswordActivity activity) {
		super(activity);
	}
}
