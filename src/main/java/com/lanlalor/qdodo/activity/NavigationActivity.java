/*
 * Shows a first-run guide: ImageBrowseUtils pages through three drawables and ends on an inflated
 * page with an enter button. That button and the back key both choose the next screen. With type
 * "0", as WelcomeThread sends, it opens LoginActivity when no member is stored or the network is
 * down; otherwise it restores the stored session and opens MainActivity with type "2". Any other
 * type just closes. onStart marks the current version so WelcomeThread skips this guide later.
 */
package com.lanlalor.qdodo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.teltetra.common.utils.NetWorkUtils;
import com.teltetra.utils.LogUtil;
import com.teltetra.view.utils.ImageBrowseUtils;
import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.login.LoginActivity;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;

public class NavigationActivity extends Activity {

	private ImageBrowseUtils imageBrowser;

	/**
	 * The version name serves as a preference key; it throws if the package can't be found.
	 */
	private String getVersionName() throws PackageManager.NameNotFoundException {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		return packInfo.versionName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent; it becomes the browser's final page.
		View lastView = LayoutInflater.from(this).inflate(R.layout.navigation_last_layout, null);
		Button enter_btn = (Button) lastView.findViewById(R.id.enter_btn);
		enter_btn.setOnClickListener(new NavigationClickListener(NavigationActivity.this));
		LinearLayout layout = new LinearLayout(this);
		// The browser fills layout, which is only set as the content view after the data is given.
		imageBrowser = new ImageBrowseUtils(getApplicationContext(), layout);
		imageBrowser.setNavigationListener(new NavigationClickListener(NavigationActivity.this));
		imageBrowser.setMarkResId(R.drawable.navigation_mark_bg);
		imageBrowser.setNavigationLastView(lastView);
		int[] data = { R.drawable.a1, R.drawable.a2, R.drawable.a3 };
		imageBrowser.setData("1", data);
		setContentView(layout);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat count 0 means holding back fires this only once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			String type = getIntent().getStringExtra("type");
			// The type extra must be present, or equals is called on null.
			if (type.equals("0")) {
				LoginSession loginSession = DatabaseDao.queryMember();
				if (loginSession == null) {
					Intent intent = new Intent(NavigationActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
				} else {
					// A stored member while offline still goes to login, not main.
					if (NetWorkUtils.isNetworkConnected(getApplicationContext())) {
						LoginSession.getInstance().setInstance(loginSession);
						Intent intent = new Intent(NavigationActivity.this, MainActivity.class).putExtra("type", "2");
						startActivity(intent);
						finish();
					} else {
						Intent intent = new Intent(NavigationActivity.this, LoginActivity.class);
						startActivity(intent);
						finish();

					}
				}
			} else {
				finish();
			}
		}
		// Returns false on every path, so the key is never reported as consumed.
		return false;
	}

	/************************* 周期方法 *****************************/
	@Override
	protected void onStart() {
		super.onStart();
		try {
			// The value "1" is stored under the version name. Example: after the guide on version
			// X, key X holds "1"; after an update to Y, key Y is missing, so the guide shows
			// again.
			SharedPreferences.Editor saveData = QdodoApplication.preferences.edit();
			saveData.putString(getVersionName(), "1");
			// commit writes synchronously and returns its success, which is only logged. Any
			// exception, such as missing package info, is just printed.
			if (saveData.commit()) {
				LogUtil.d("shared_pref", "第一次进入软件保存数据成成功");
			} else {
				LogUtil.e("shared_pref", "第一次进入软件保存数据失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
