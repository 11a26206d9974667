/*
 * Touch listener for ActionMenuPopup's content view; returning true consumes every touch that
 * reaches it, so taps there do nothing.
 */
package com.lanlalor.qdodo.viewbase;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ActionMenuTouchListener implements OnTouchListener {
	final ActionMenuPopup popup;

	ActionMenuTouchListener(ActionMenuPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
