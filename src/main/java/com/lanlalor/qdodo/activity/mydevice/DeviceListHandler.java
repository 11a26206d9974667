package com.lanlalor.qdodo.activity.mydevice;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * Error handler that DeviceListFragment registers before each request.
 */
class DeviceListHandler extends NetworkErrorHandler {

	DeviceListHandler(DeviceListFragment fragment) {
		super(fragment);
	}
}
