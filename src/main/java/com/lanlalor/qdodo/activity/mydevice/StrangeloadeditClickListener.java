/*
 * Finishes StrangeloadeditActivity when the view with id back is clicked; any other clicked view
 * falls to the default case and is ignored.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.view.View;

import com.lanlalor.qdodo.R;

/**
 * StrangeloadeditActivity 页面--点击事件
 * 
 */
class StrangeloadeditClickListener implements View.OnClickListener {
	final StrangeloadeditActivity activity;

	StrangeloadeditClickListener(StrangeloadeditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击返回箭头
		case R.id.back:
			activity.finish();
			
			break;

		default:
			break;
		}
	}

}
