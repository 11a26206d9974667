package com.lanlalor.qdodo.activity.mydevice;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * Error handler that FenceaddActivity registers before each request.
 */
class MapHandler extends NetworkErrorHandler {

	MapHandler(FenceaddActivity activity) {
		super(activity);
	}
}
