/*
 * Click listener for ConfirmCancelPopup's cancel button; it only dismisses the popup, with no
 * callback to the caller.
 */
package com.lanlalor.qdodo.viewbase;

import android.view.View;
import android.view.View.OnClickListener;

class ConfirmDismissListener implements OnClickListener {
	final ConfirmCancelPopup popup;

	ConfirmDismissListener(ConfirmCancelPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
