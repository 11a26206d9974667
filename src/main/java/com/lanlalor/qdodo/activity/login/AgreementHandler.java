/*
 * Adds nothing to NetworkErrorHandler, so codes 1 and 6 are ignored here too.
 */
package com.lanlalor.qdodo.activity.login;

import com.lanlalor.qdodo.exchange.NetworkErrorHandler;

/**
 * 协议请求的错误处理：网络连接非正常时关闭等待框并提示
 */
class AgreementHandler extends NetworkErrorHandler {

	AgreementHandler(AgreementActivity activity) {
		super(activity);
	}
}
