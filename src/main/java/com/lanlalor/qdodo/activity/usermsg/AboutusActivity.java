/*
 * Shows the about screen: onCreate wires the header, upgrade, contact and intro views to
 * AboutusClickListener instances, puts the installed package's version name into the version
 * label, then sends an "upgrade" exchange. When a reply for that service has a positive iCode,
 * callbackByExchange stores the download link and latest version name in fields that other code in
 * the package can read. On the normal path the progress dialog opened before the request is
 * dismissed in the callback, whatever the reply's code.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.util.UpdateManager;

public class AboutusActivity extends BaseActivity {
	
	private static final String DEFAULT_TAG = null;
	private ImageButton backButton;
	private ImageView leftImage;
	private ImageView rightImage;
	private RelativeLayout upgradeLayout;
	private RelativeLayout contactLayout;
	private RelativeLayout introLayout;
	private TextView versionText;
	
	UpdateManager updateManager;
	Handler handler = new AboutusHandler(this);
	
	String latestVersion;
	String downloadUrl;
	String currentVersion;
	double currentVersionCode = 0;
	
	/**
	 * Opens the progress dialog and registers handler through setErrorHandler before sending; the
	 * reply comes back through callbackByExchange.
	 */
	private void requestLatestVersion() {
		
		showDialog(DEFAULT_TAG);
		setErrorHandler(handler);
		
		Uoi session = new Uoi("upgrade");
		sendExchange(this, session);
	}
	
	/**
	 * Besides returning the integer versionCode, this stores versionName in currentVersion, which
	 * onCreate prints right after; the flag 0 requests no extra package details.
	 */
	private int readVersionCode() throws PackageManager.NameNotFoundException {
		
		PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
		currentVersion = packageInfo.versionName; 
		return packageInfo.versionCode;
	} 
	
	@Override
	public void callbackByExchange(Uoi session, Uoo response) {
		
		System.out.println("=====uoo========>>"+response.oForm.toString());
		
		try {
		
			// Only replies with a positive iCode are read; any other reply goes straight to the
			// final dismissDialog below.
			if (response.iCode > 0) {
				
				if (session.sService.equals("upgrade")) {

					downloadUrl = response.getString("apk_download_link");
					latestVersion = response.getString("version");
					
					dismissDialog();
				}
				
				dismissDialog();
			}
			
			dismissDialog();
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		
		backButton = (ImageButton)findViewById(R.id.ib_header_back);
		
		leftImage = (ImageView)findViewById(R.id.iv_aboutus_upgrade_left);
		rightImage = (ImageView)findViewById(R.id.iv_aboutus_upgrade_right);
		
		upgradeLayout = (RelativeLayout)findViewById(R.id.rl_aboutus_upgrade);
		contactLayout = (RelativeLayout)findViewById(R.id.rl_aboutus_contact);
		introLayout = (RelativeLayout)findViewById(R.id.rl_aboutus_intro);
		versionText = (TextView)findViewById(R.id.tv_aboutus_version);
		
		upgradeLayout.setOnClickListener(new AboutusClickListener(this));
		contactLayout.setOnClickListener(new AboutusClickListener(this));
		backButton.setOnClickListener(new AboutusClickListener(this));
		leftImage.setOnClickListener(new AboutusClickListener(this));
		introLayout.setOnClickListener(new AboutusClickListener(this));
		rightImage.setOnClickListener(new AboutusClickListener(this));

		try {
			// If the lookup throws, currentVersionCode stays 0 and currentVersion stays null, so
			// the label below reads "vnull".
			currentVersionCode = readVersionCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		versionText.setText("v"+currentVersion);
		// The version request is sent on every creation of the activity, after the label is set.
		requestLatestVersion();
	}
}
