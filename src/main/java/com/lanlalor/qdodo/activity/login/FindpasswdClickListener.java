/*
 * Handles clicks on the password-recovery screen: back hides the keyboard from the phone field and
 * then finishes the activity, and the look-back button delegates to requestPassword; other view
 * ids are ignored.
 */
package com.lanlalor.qdodo.activity.login;

import android.view.View;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.util.AppUtil;

public class FindpasswdClickListener implements View.OnClickListener {

	final FindpasswdActivity findpasswdActivity;
	
	public FindpasswdClickListener(FindpasswdActivity findpasswdActivity) {
		this.findpasswdActivity = findpasswdActivity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.back_btn : {
				AppUtil.hideKeyboard(findpasswdActivity.phoneEdit);
				findpasswdActivity.finish();
			};break;
			case R.id.lookback_btn : {
				findpasswdActivity.requestPassword();
			};break;
		}
	}
}
