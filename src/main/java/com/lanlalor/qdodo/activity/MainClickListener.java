/*
 * Handles clicks on MainActivity's footer buttons and on both popups, reading and writing the
 * activity's package-visible fields. Tab buttons 1 to 3 are gated by workStatus. Both exit-popup
 * buttons clear stored members; only leftButton then opens login.
 */
package com.lanlalor.qdodo.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.login.LoginActivity;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;

class MainClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainClickListener(MainActivity ac) {
		activity = ac;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tracking_btn:
			// The tracking tab is never gated by workStatus.
			activity.selectedTab = 0;
			activity.setFootBtnSelect(0);
			break;
		case R.id.device_btn:
			if (activity.workStatus.equals("停止")) {
				activity.selectedTab = 1;
				activity.stopPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
			} else {
				activity.setFootBtnSelect(1);
				activity.notifyTabChanged(1);
			}
			break;
		case R.id.consult_btn:
			if (activity.workStatus.equals("停止")) {
				activity.selectedTab = 2;
				activity.stopPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
			} else {
				activity.setFootBtnSelect(2);
				activity.notifyTabChanged(1);
			}
			break;
		case R.id.member_btn:
			if (activity.workStatus.equals("停止")) {
				activity.selectedTab = 3;
				activity.stopPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
			} else {
				activity.setFootBtnSelect(3);
				activity.notifyTabChanged(1);
			}
			break;
		case R.id.ok:
			activity.stopPopup.dismiss();
			// deviceCode is sent as the action, with time and cis "0"; the tab switch waits for
			// the server reply.
			activity.reportTracking(activity.deviceCode, "0", "0");
			break;
		case R.id.leftButton:
			activity.exitPopup.dismiss();
			// Stored members are cleared here, but LoginSession itself is not.
			DatabaseDao.clearMembers(LoginSession.getInstance().getMno());
			activity.startActivity(new Intent(activity,LoginActivity.class));
			activity.finish();
			break;
		case R.id.rightButton:
			activity.exitPopup.dismiss();
			DatabaseDao.clearMembers(LoginSession.getInstance().getMno());
			activity.finish();
			break;
		default:
			break;
		}
	}

}
