package com.lanlalor.qdodo.activity.usermsg;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * Error handler that MycollectActivity registers before each request.
 */
class MycollectHandler extends NetworkErrorHandler {

	MycollectHandler(MycollectActivity activity) {
		super(activity);
	}
}
