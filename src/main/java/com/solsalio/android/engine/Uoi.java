package com.solsalio.android.engine;

import com.solsalio.android.engine.entity.ExchangeProxyEty;

import java.util.HashMap;

/**
 * The request of one exchange: the service name and its form values.
 */
public class Uoi {
	public String sService;
	public int iType;
	public HashMap<String, Object> oForm = new HashMap<String, Object>();
	public ExchangeProxyEty exchangeProxyEty;

	public Uoi(String sService) {
		this.sService = sService;
	}

	public void set(String key, Object value) {
		oForm.put(key, value);
	}

	public void setType(int iType) {
		this.iType = iType;
	}
}
