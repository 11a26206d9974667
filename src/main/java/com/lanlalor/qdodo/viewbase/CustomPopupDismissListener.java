package com.lanlalor.qdodo.viewbase;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Cancel handler of a CustomPopup: only dismisses, and the caller's listener is not notified.
 */
class CustomPopupDismissListener implements OnClickListener {
	final CustomPopup popup;

	CustomPopupDismissListener(CustomPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
