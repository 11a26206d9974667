/*
 * Waits two seconds off the UI thread, then picks WelcomeActivity's next screen. It opens the
 * guide when the current version isn't marked "1" in preferences. Otherwise it opens login or
 * main, depending on the stored member and the network.
 */
package com.lanlalor.qdodo.activity;

import android.content.Intent;

import com.teltetra.common.utils.NetWorkUtils;
import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.activity.login.LoginActivity;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;

class WelcomeThread extends Thread {

	final WelcomeActivity activity;

	WelcomeThread(WelcomeActivity ac) {
		activity = ac;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			String isRun = QdodoApplication.preferences.getString(activity.getVersionName(), null);
			// A missing or different value opens the guide with type "0", so the guide applies its
			// own routing afterward.
			if (isRun == null || !isRun.equals("1")) {
				activity.startActivity(new Intent(activity, NavigationActivity.class).putExtra("type", "0"));
			} else {
				LoginSession loginSession = DatabaseDao.queryMember();
				if (loginSession == null) {
					activity.startActivity(new Intent(activity, LoginActivity.class));
				} else {
					if (NetWorkUtils.isNetworkConnected(activity.getApplicationContext())) {
						LoginSession.getInstance().setInstance(loginSession);
						Intent intent = new Intent(activity, MainActivity.class).putExtra("type", "2");
						activity.startActivity(intent);
						activity.finish();
					} else {
						Intent intent = new Intent(activity, LoginActivity.class);
						activity.startActivity(intent);

					}
				}

			}
			// Reached after each branch; any exception skips it, so nothing is started and the
			// splash screen stays open.
			activity.finish();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
