package com.solsalio.android.engine.entity;

/**
 * Where one exchange is sent; a Uoi without one goes to the qdodo.server setting. Every exchange goes in UTF-8.
 */
public class ExchangeProxyEty {
	public int iExchangeMode;
	public String sExchangeUrl;
	public String sExchangeEncoding;
}
