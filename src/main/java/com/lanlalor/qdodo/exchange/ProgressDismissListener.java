/*
 * Relays a dialog's dismissal to the ProgressDismissCallback held in the model's listener field,
 * doing nothing when that field is null.
 */
package com.lanlalor.qdodo.exchange;

import android.content.DialogInterface;

class ProgressDismissListener implements DialogInterface.OnDismissListener{
	
	final ProgressDialogModel outer;

	ProgressDismissListener(ProgressDialogModel outer){
		this.outer = outer;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (outer.listener!=null) {
			outer.listener.onDismissed();
		}
	}
}
