package com.lanlalor.qdodo.activity.mydevice;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * Error handler that DeviceinfoActivity registers before each request.
 */
class DeviceinfoHandler extends NetworkErrorHandler {

	DeviceinfoHandler(DeviceinfoActivity activity) {
		super(activity);
	}
}
