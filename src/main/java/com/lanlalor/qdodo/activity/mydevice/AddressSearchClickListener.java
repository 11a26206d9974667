/*
 * Handles the confirm and back buttons of the address search screen. Confirm returns the typed
 * text as address_name with result code 1, the same code and extra that AddressItemClickListener
 * uses. Back closes the screen without setting a result.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.content.Intent;
import android.view.View;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.util.AppUtil;

class AddressSearchClickListener implements View.OnClickListener {
	final SearchAddressActivity activity;

	AddressSearchClickListener(SearchAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// 点击确定按钮
		case R.id.search:
			AppUtil.hideKeyboard(activity.searchInput);
			intent = new Intent();
			// The typed text is sent as it stands, even when empty, without picking a suggestion.
			String address = activity.searchInput.getText().toString();
			intent.putExtra("address_name", address);
			activity.setResult(1, intent);
			activity.finish();
			
			break;
			
		case R.id.back:
			AppUtil.hideKeyboard(activity.searchInput);
			activity.finish();
			
		default:
			break;
		}
	}

}
