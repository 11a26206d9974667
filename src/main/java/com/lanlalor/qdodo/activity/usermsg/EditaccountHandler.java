package com.lanlalor.qdodo.activity.usermsg;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * Error handler that EditaccountActivity registers before each request.
 */
class EditaccountHandler extends NetworkErrorHandler {

	EditaccountHandler(EditaccountActivity activity) {
		super(activity);
	}
}
