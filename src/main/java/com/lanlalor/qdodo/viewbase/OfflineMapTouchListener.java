/*
 * Returns true for every touch on OfflineMapPopup's content view, so taps on the free area are
 * consumed and leave the popup open.
 */
package com.lanlalor.qdodo.viewbase;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class OfflineMapTouchListener implements OnTouchListener {
	final OfflineMapPopup popup;

	OfflineMapTouchListener(OfflineMapPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
