/*
 * Holds a CustomPopup and returns true for every touch it gets, so such touches are consumed and
 * go no further.
 */
package com.lanlalor.qdodo.viewbase;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class CustomPopupTouchListener implements OnTouchListener {
	final CustomPopup popup;

	CustomPopupTouchListener(CustomPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
