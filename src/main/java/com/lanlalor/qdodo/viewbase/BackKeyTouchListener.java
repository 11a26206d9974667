/*
 * Consumes every touch on BackKeyPopup's content view by returning true, so touches there never
 * reach anything else.
 */
package com.lanlalor.qdodo.viewbase;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class BackKeyTouchListener implements OnTouchListener {
	final BackKeyPopup popup;

	BackKeyTouchListener(BackKeyPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
