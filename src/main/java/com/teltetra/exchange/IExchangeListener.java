package com.teltetra.exchange;

/**
 * The steps of one ExchangeBase request: beforeThreadRun, onParseDataRun (worker thread) and onAfterUIRun, or
 * onCancelLoad when the request was stopped.
 */
public interface IExchangeListener {
	void beforeThreadRun();

	void onCancelLoad(String action);

	void onParseDataRun(ExchangeBean bean);

	void onAfterUIRun(ExchangeBean bean);
}
