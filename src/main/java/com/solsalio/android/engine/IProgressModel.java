/*
 * A progress display that ExchangeProxy shows before an exchange and dismisses after it.
 */
package com.solsalio.android.engine;

import android.content.Context;

public interface IProgressModel {
	void show(Context context, String message);

	void dismiss();

	void setProgress(int progress);
}
