package com.lanlalor.qdodo.activity.usermsg;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * Error handler that MymessageActivity registers before each request.
 */
class MymessageHandler extends NetworkErrorHandler {

	MymessageHandler(MymessageActivity activity) {
		super(activity);
	}
}
