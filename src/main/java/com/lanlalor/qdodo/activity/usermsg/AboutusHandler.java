package com.lanlalor.qdodo.activity.usermsg;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * Error handler that AboutusActivity registers before each request.
 */
class AboutusHandler extends NetworkErrorHandler {

	AboutusHandler(AboutusActivity activity) {
		super(activity);
	}
}
