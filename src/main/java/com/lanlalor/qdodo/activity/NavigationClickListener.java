/*
 * Handles the enter button on the guide's last page, using the same routing by type extra as
 * NavigationActivity.onKeyDown. ImageBrowseUtils also gets this listener, and clicks from any
 * other view id are ignored.
 */
package com.lanlalor.qdodo.activity;

import android.content.Intent;
import android.view.View;

import com.teltetra.common.utils.NetWorkUtils;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.login.LoginActivity;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;

class NavigationClickListener implements View.OnClickListener {

	final NavigationActivity activity;

	NavigationClickListener(NavigationActivity ac) {
		activity = ac;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enter_btn:
			String type = activity.getIntent().getStringExtra("type");
			if (type.equals("0")) {
				LoginSession loginSession = DatabaseDao.queryMember();
				if (loginSession == null) {
					Intent intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
					activity.finish();
				} else {
					// The session is restored first because MainActivity reads MNO from
					// LoginSession.
					if (NetWorkUtils.isNetworkConnected(activity.getApplicationContext())) {
						LoginSession.getInstance().setInstance(loginSession);
						Intent intent = new Intent(activity, MainActivity.class).putExtra("type", "2");
						activity.startActivity(intent);
						activity.finish();
					} else {
						Intent intent = new Intent(activity, LoginActivity.class);
						activity.startActivity(intent);
						activity.finish();

					}
				}
			} else {
				activity.finish();
			}
			break;
		default:
			break;
		}
	}

}
