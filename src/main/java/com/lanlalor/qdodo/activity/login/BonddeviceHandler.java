/*
 * Only passes BonddeviceActivity on; NetworkErrorHandler still ignores codes 1 and 6.
 */
package com.lanlalor.qdodo.activity.login;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * 绑定设备请求的错误处理：网络连接非正常时关闭等待框并提示
 */
class BonddeviceHandler extends NetworkErrorHandler {

	BonddeviceHandler(BonddeviceActivity activity) {
		super(activity);
	}
}
