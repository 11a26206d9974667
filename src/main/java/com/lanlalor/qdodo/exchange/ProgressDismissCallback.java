/*
 * Callback told when a ProgressDialogModel's dialog is dismissed.
 */
package com.lanlalor.qdodo.exchange;

public interface ProgressDismissCallback {
	
	void onDismissed();
}
