package com.lanlalor.qdodo.activity.consult;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * Error handler that ConsultFragment registers before each request.
 */
class ConsultListHandler extends NetworkErrorHandler {

	ConsultListHandler(ConsultFragment fragment) {
		super(fragment);
	}
}
