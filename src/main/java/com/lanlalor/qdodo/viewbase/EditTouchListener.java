/*
 * Returns true for every touch on EditTextPopup's content view, consuming it so the popup stays
 * open.
 */
package com.lanlalor.qdodo.viewbase;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class EditTouchListener implements OnTouchListener {
	final EditTextPopup popup;

	EditTouchListener(EditTextPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
