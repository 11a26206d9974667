/*
 * Cancel button listener of TrackingTipPopup; it dismisses the popup without telling the caller.
 */
package com.lanlalor.qdodo.viewbase;

import android.view.View;
import android.view.View.OnClickListener;

class TrackingTipDismissListener implements OnClickListener {
	final TrackingTipPopup popup;

	TrackingTipDismissListener(TrackingTipPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
