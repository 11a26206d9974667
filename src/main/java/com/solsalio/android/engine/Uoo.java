package com.solsalio.android.engine;

import com.juts.framework.vo.DataSet;
import com.juts.framework.vo.OVO;

/**
 * The reply of one exchange, read by key from its form.
 */
public class Uoo extends OVO {

	public String getString(String key) {
		Object value = oForm.get(key);
		return value == null ? null : value.toString();
	}

	public DataSet getDataSet(String key) {
		Object value = oForm.get(key);
		return value instanceof DataSet ? (DataSet) value : null;
	}
}
