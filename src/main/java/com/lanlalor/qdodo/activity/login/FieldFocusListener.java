/*
 * Shows only the clear icon of the registration field that has focus. There are six edit fields,
 * each with its own clear icon. Gaining focus makes that field's icon visible and hides the other
 * five. Losing focus hides only that field's own icon. Because a gain also hides every other icon,
 * the end state is the same whichever order the old field's loss and the new field's gain arrive
 * in.
 */
package com.lanlalor.qdodo.activity.login;

import android.view.View;

import com.lanlalor.qdodo.R;

class FieldFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;
	
	FieldFocusListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// There is no default branch, so focus changes on any other view leave every icon as it
		// is.
		switch (v.getId()) {
		case R.id.username_edit:
			// For example, moving from code_edit to username_edit leaves only usernameClearIcon
			// visible.
			if (hasFocus) {
				activity.nicknameClearIcon.setVisibility(View.GONE);
				activity.confirmClearIcon.setVisibility(View.GONE);
				activity.passwordClearIcon.setVisibility(View.GONE);
				activity.phoneClearIcon.setVisibility(View.GONE);
				activity.usernameClearIcon.setVisibility(View.VISIBLE);
				activity.codeClearIcon.setVisibility(View.GONE);
			} else {
				activity.usernameClearIcon.setVisibility(View.GONE);
			}
			break;
			
		// Same pattern for the verification code field: its icon becomes the single visible one.
		case R.id.code_edit:
			if (hasFocus) {
				activity.nicknameClearIcon.setVisibility(View.GONE);
				activity.confirmClearIcon.setVisibility(View.GONE);
				activity.passwordClearIcon.setVisibility(View.GONE);
				activity.phoneClearIcon.setVisibility(View.GONE);
				activity.usernameClearIcon.setVisibility(View.GONE);
				activity.codeClearIcon.setVisibility(View.VISIBLE);
			} else {
				activity.codeClearIcon.setVisibility(View.GONE);
			}
			break;
			
		case R.id.phone_edit:
			if (hasFocus) {
				activity.nicknameClearIcon.setVisibility(View.GONE);
				activity.confirmClearIcon.setVisibility(View.GONE);
				activity.passwordClearIcon.setVisibility(View.GONE);
				activity.phoneClearIcon.setVisibility(View.VISIBLE);
				activity.usernameClearIcon.setVisibility(View.GONE);
				activity.codeClearIcon.setVisibility(View.GONE);

			} else {
				activity.phoneClearIcon.setVisibility(View.GONE);
			}
			break;

		case R.id.password_edit:
			if (hasFocus) {
				activity.nicknameClearIcon.setVisibility(View.GONE);
				activity.confirmClearIcon.setVisibility(View.GONE);
				activity.passwordClearIcon.setVisibility(View.VISIBLE);
				activity.phoneClearIcon.setVisibility(View.GONE);
				activity.usernameClearIcon.setVisibility(View.GONE);
				activity.codeClearIcon.setVisibility(View.GONE);
			} else {
				activity.passwordClearIcon.setVisibility(View.GONE);
			}
			break;
			
		case R.id.confirm_password_edit:
			if (hasFocus) {
				activity.nicknameClearIcon.setVisibility(View.GONE);
				activity.confirmClearIcon.setVisibility(View.VISIBLE);
				activity.passwordClearIcon.setVisibility(View.GONE);
				activity.phoneClearIcon.setVisibility(View.GONE);
				activity.usernameClearIcon.setVisibility(View.GONE);
				activity.codeClearIcon.setVisibility(View.GONE);
			} else {
				activity.confirmClearIcon.setVisibility(View.GONE);
			}
			break;
		// The nickname field is the last of the six, and the same rule applies to it.
		case R.id.nickname_edit:
			if (hasFocus) {
				activity.nicknameClearIcon.setVisibility(View.VISIBLE);
				activity.confirmClearIcon.setVisibility(View.GONE);
				activity.passwordClearIcon.setVisibility(View.GONE);
				activity.phoneClearIcon.setVisibility(View.GONE);
				activity.usernameClearIcon.setVisibility(View.GONE);
				activity.codeClearIcon.setVisibility(View.GONE);
			} else {
				activity.nicknameClearIcon.setVisibility(View.GONE);
			}
			break;
		}
	}
}
