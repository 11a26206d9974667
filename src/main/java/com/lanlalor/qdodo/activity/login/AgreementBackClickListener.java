/*
 * Closes the agreement screen when its back button is clicked; clicks from any other view id fall
 * through the switch and do nothing.
 */
package com.lanlalor.qdodo.activity.login;

import android.view.View;

import com.lanlalor.qdodo.R;

class AgreementBackClickListener implements View.OnClickListener {
	final AgreementActivity agreementActivity;
	AgreementBackClickListener(AgreementActivity agreementActivity) {
		this.agreementActivity = agreementActivity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.back_btn : {
				agreementActivity.finish();
			};break;
		}
	}
}
