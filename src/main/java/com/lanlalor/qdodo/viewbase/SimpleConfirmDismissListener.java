package com.lanlalor.qdodo.viewbase;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Cancel handler: only dismisses, and the caller's listener is not notified.
 */
class SimpleConfirmDismissListener implements OnClickListener {
	final SimpleConfirmPopup popup;

	SimpleConfirmDismissListener(SimpleConfirmPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
