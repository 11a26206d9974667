/*
 * Click listener on OfflineMapPopup's province and city rows; both ids only print a line to
 * standard output and any other id does nothing.
 */
package com.lanlalor.qdodo.viewbase;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanlalor.qdodo.R;

class OfflineMapClickListener implements OnClickListener {
	final OfflineMapPopup popup;

	OfflineMapClickListener(OfflineMapPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.provinceLayout:// 省份列表

			System.out.println("----点击了我哦-------");

			break;
		case R.id.cityLayout:// 城市列表

			System.out.println("----点击了我哦-------");
			break;
		}
	}

}
