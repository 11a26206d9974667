/*
 * Dismisses ConfirmCancelPopup on any touch that reaches its content view and returns true, so
 * that touch is consumed rather than passed on.
 */
package com.lanlalor.qdodo.viewbase;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ConfirmTouchDismissListener implements OnTouchListener {
	final ConfirmCancelPopup popup;

	ConfirmTouchDismissListener(ConfirmCancelPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		popup.dismiss();
		return true;
	}
}
