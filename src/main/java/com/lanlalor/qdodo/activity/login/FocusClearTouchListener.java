/*
 * Removes focus from all six registration fields on any touch of the view it is attached to.
 * Through FieldFocusListener, that hides the visible clear icon.
 */
package com.lanlalor.qdodo.activity.login;

import android.view.MotionEvent;
import android.view.View;

class FocusClearTouchListener implements View.OnTouchListener {
	final RegisterActivity activity;
	
	FocusClearTouchListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.usernameEdit.clearFocus();
		activity.phoneEdit.clearFocus();
		activity.codeEdit.clearFocus();
		activity.passwordEdit.clearFocus();
		activity.confirmPasswordEdit.clearFocus();
		activity.nicknameEdit.clearFocus();


		// Returning true consumes the touch, so the view's own touch handling does not run.
		return true;
	}
}
