package com.lanlalor.qdodo.activity.usermsg;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * Error handler that FuaccountActivity registers before each request.
 */
class FuaccountHandler extends NetworkErrorHandler {

	FuaccountHandler(FuaccountActivity activity) {
		super(activity);
	}
}
