package com.lanlalor.qdodo.activity.consult;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * Error handler that ConsultcontextActivity registers before each request.
 */
class ConsultcontextHandler extends NetworkErrorHandler {

	ConsultcontextHandler(ConsultcontextActivity activity) {
		super(activity);
	}
}
