/*
 * Handles the back and save buttons of AddaccountActivity. Save passes the "add" mode, the alias,
 * account and password texts, the session's member number and an empty last argument to
 * saveAccount. Back hides the keyboard through the alias field before finishing.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.util.AppUtil;

class AddaccountClickListener implements OnClickListener{
	final AddaccountActivity activity;
	AddaccountClickListener(AddaccountActivity activity){this.activity=activity;};
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_header_back:
			AppUtil.hideKeyboard(activity.aliasEdit);
			activity.finish();
			break;
		case R.id.btn_addaccount_save:
			// Any exception from saveAccount is only printed, so the user sees no message from
			// this listener.
			try {
				activity.saveAccount("add",activity.aliasEdit.getText().toString(), activity.accountEdit.getText().toString(), activity.passwordEdit.getText().toString(),
						LoginSession.getInstance().getMno(),"");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}
	
}
