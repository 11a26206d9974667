/*
 * Handles the broadcasts that MainActivity registers. The network-state actions are matched but
 * trigger nothing. The token action shows the exit popup, and the finish and go-to-login actions
 * clear stored members for the current MNO before closing the activity.
 */
package com.lanlalor.qdodo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.lanlalor.qdodo.activity.login.LoginActivity;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;

class MainActivityReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainActivityReceiver(MainActivity ac) {
		activity = ac;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		System.out.println("----------断网了啊");
		if (action.equals("ACTION_2G_NETWORK")||action.equals("ACTION_3G_NETWORK")
				||action.equals("ACTION_WIFI_NETWORK") ||action.equals("ACTION_NO_NETWORK")) {

		}else if (action.equals("com.yin.qdodo.baidu.token")) {
			// Centered on screen, using the tracking button as the anchor view.
			activity.exitPopup.showAtLocation((View) activity.footButtons.get(0), Gravity.CENTER, 0, 0);
		} else if (action.equals("com.qdodo.finish")) {
			DatabaseDao.clearMembers(LoginSession.getInstance().getMno());
			activity.finish();
		}else if (action.equals("com.qdodo.gotologin")) {
			// Unlike finish, this also clears the in-memory session and opens LoginActivity before
			// closing.
			DatabaseDao.clearMembers(LoginSession.getInstance().getMno());
			LoginSession.getInstance().clear();
			activity.startActivity(new Intent(activity,LoginActivity.class));
			activity.finish();
		}
	}

}
