/*
 * Cancel button listener of OfflineMapPopup; it dismisses the popup, leaving the selection fields
 * as they were.
 */
package com.lanlalor.qdodo.viewbase;

import android.view.View;
import android.view.View.OnClickListener;

class OfflineMapCancelListener implements OnClickListener {
	final OfflineMapPopup popup;

	OfflineMapCancelListener(OfflineMapPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {

		popup.dismiss();
	}

}
