/*
 * Routes taps on the about-us screen to actions on the AboutusActivity it holds: closing it,
 * opening the agreement or navigation screen with a "type" extra, or checking for an update. The
 * update branch reads the activity's latestVersion, currentVersionCode and downloadUrl fields. It
 * stores a new UpdateManager back on the activity, so those fields must be filled before the
 * upgrade row is tapped.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.NavigationActivity;
import com.lanlalor.qdodo.activity.login.AgreementActivity;
import com.lanlalor.qdodo.util.UpdateManager;

class AboutusClickListener implements OnClickListener{
	final AboutusActivity activity;
	AboutusClickListener(AboutusActivity activity){this.activity=activity;}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_header_back:// 返回
			activity.finish();
			break;
		case R.id.rl_aboutus_contact:// 用户协议
			activity.startActivity(new Intent(activity,AgreementActivity.class).putExtra("type", "2"));
			break;
		case R.id.rl_aboutus_intro:// 帮助
			activity.startActivity(new Intent(activity,NavigationActivity.class).putExtra("type", "1"));
			break;
		case R.id.rl_aboutus_upgrade:// 检查更新
			// A missing latest version shows a failure toast and skips the comparison.
			if(StringUtil.isNull(activity.latestVersion)){
				ToastUtils.showTextToast(activity, "获取版本号失败!");
			}else{
				// latestVersion must parse as a number. For example, code 5 with latest "6" starts
				// the update, while "5" or lower shows the already-latest toast.
				if (activity.currentVersionCode >= Double.parseDouble(activity.latestVersion)) {
					ToastUtils.showTextToast(activity, "当前版本已经是最新版本，无需升级");
				} else {
					activity.updateManager = new UpdateManager(activity, activity.currentVersion);
					activity.updateManager.setDownloadUrl(activity.downloadUrl);
					activity.updateManager.checkUpdate();
				}
			}
			
			break;
		default:
			break;
		}
	}
};
