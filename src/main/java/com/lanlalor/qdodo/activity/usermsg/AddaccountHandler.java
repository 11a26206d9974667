package com.lanlalor.qdodo.activity.usermsg;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * Error handler that AddaccountActivity registers before each request.
 */
class AddaccountHandler extends NetworkErrorHandler {

	AddaccountHandler(AddaccountActivity activity) {
		super(activity);
	}
}
