package com.lanlalor.qdodo.viewbase;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Consumes every root touch without dismissing.
 */
class SimpleConfirmTouchListener implements OnTouchListener {
	final SimpleConfirmPopup popup;

	SimpleConfirmTouchListener(SimpleConfirmPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
