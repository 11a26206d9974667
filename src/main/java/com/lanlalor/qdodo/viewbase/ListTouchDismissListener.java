/*
 * Dismisses ListPopup on any touch that reaches its content view without a child consuming it, and
 * consumes that touch.
 */
package com.lanlalor.qdodo.viewbase;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ListTouchDismissListener implements OnTouchListener {
	final ListPopup popup;

	ListTouchDismissListener(ListPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		popup.dismiss();
		return true;
	}
}
