/*
 * Passes the tapped suggestion back to whatever started SearchAddressActivity. It hides the
 * keyboard, stores the name in the activity's keyword, and finishes with result code 1 and the
 * name in the address_name extra.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.qdodo.util.AppUtil;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final SearchAddressActivity activity;

	AddressItemClickListener(SearchAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppUtil.hideKeyboard(activity.searchInput);
		// position indexes results, which AddressTipsListener fills in the same order the list
		// shows them.
		activity.keyword = (String) activity.results.get(position);
		Intent intent = new Intent();
		intent.putExtra("address_name", activity.keyword);
		activity.setResult(1, intent);
		activity.finish();
	}

}
