/*
 * Routes clicks from AdddeviceActivity's views by id. The header action finishes that activity,
 * the bind button starts TwodimeCodeActivity on top of it, and any other id is ignored.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.login.TwodimeCodeActivity;

class AddDeviceClickListener implements OnClickListener {

	final AdddeviceActivity activity;

	AddDeviceClickListener(AdddeviceActivity addDeviceActivity) {
		activity = addDeviceActivity;
	}

	Intent intent;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.base_header_action:
				activity.finish();
				break;
			case R.id.btn_bind:
				// A fresh Intent is built on each click, so the shared field carries nothing over
				// from an earlier one.
				intent = new Intent(activity, TwodimeCodeActivity.class);
				activity.startActivity(intent);
				break;
			default:
				break;
		}
	}
}
