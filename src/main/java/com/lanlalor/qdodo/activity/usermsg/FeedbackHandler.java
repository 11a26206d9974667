package com.lanlalor.qdodo.activity.usermsg;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * Error handler that FeedbackActivity registers before each request.
 */
class FeedbackHandler extends NetworkErrorHandler {

	FeedbackHandler(FeedbackActivity activity) {
		super(activity);
	}
}
