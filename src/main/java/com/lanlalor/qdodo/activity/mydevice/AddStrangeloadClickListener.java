/*
 * Finishes AddstrangeloadActivity when its header action view is clicked; clicks from any other
 * view id reach the default branch and do nothing.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanlalor.qdodo.R;

class AddStrangeloadClickListener implements OnClickListener {
	
	final AddstrangeloadActivity activity;
	
	AddStrangeloadClickListener(AddstrangeloadActivity addStrangeloadActivity) {
		activity = addStrangeloadActivity;
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_header_action:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
