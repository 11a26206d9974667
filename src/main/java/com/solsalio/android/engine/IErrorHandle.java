/*
 * Takes a failed exchange's error OVO and its context, or null.
 */
package com.solsalio.android.engine;

import android.content.Context;

import com.juts.framework.vo.OVO;

public interface IErrorHandle {
	void handle(Context context, OVO ovo);
}
