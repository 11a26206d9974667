/*
 * Returns true for every touch on TrackingTipPopup's content view, consuming it so taps around the
 * dialog leave it open.
 */
package com.lanlalor.qdodo.viewbase;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class TrackingTipTouchListener implements OnTouchListener {
	final TrackingTipPopup popup;

	TrackingTipTouchListener(TrackingTipPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
