/*
 * Reacts to the agreement checkbox. Checking it drops focus from the six form fields, enables the
 * register button with its normal background and moves focus to the checkbox.
 */
package com.lanlalor.qdodo.activity.login;

import android.widget.CompoundButton;

import com.lanlalor.qdodo.R;

class ProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterActivity activity;
	
	ProtocolCheckListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			
			activity.usernameEdit.clearFocus();
			activity.phoneEdit.clearFocus();
			activity.codeEdit.clearFocus();
			activity.passwordEdit.clearFocus();
			activity.confirmPasswordEdit.clearFocus();
			activity.nicknameEdit.clearFocus();

			
			// The enabled background and setEnabled(true) are applied together, only on check.
			activity.registerButton.setBackgroundResource(R.drawable.shap_btn);
			activity.registerButton.setEnabled(true);
			activity.agreeCheckBox.requestFocus();
			activity.agreeCheckBox.setFocusable(true);
		} else {
			// Unchecking only swaps in the gray background. The enabled state set by an earlier
			// check is left unchanged.
			activity.registerButton.setBackgroundResource(R.drawable.shap_btn_gray);
		}
	}
}
