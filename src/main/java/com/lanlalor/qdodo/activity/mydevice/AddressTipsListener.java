/*
 * Turns input tips for the search field into the activity's result list, replacing results on each
 * callback. Positions in the shown list then match positions in results, which
 * AddressItemClickListener reads back.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.widget.ArrayAdapter;

import com.amap.api.services.help.Inputtips.InputtipsListener;
import com.amap.api.services.help.Tip;
import com.lanlalor.qdodo.R;

import java.util.ArrayList;
import java.util.List;

class AddressTipsListener implements InputtipsListener {
	final SearchAddressActivity activity;

	AddressTipsListener(SearchAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetInputtips(List tipList, int rCode) {
		// Any nonzero rCode leaves the previous results and adapter in place.
		if (rCode == 0) {// 正确返回
			// A new list is built on each callback, and a new adapter is bound to it below.
			activity.results = new ArrayList<String>();
			for (int i = 0; i < tipList.size(); i++) {
				activity.results.add(((Tip) tipList.get(i)).getName());
			}
			ArrayAdapter aAdapter = new ArrayAdapter(activity.getApplicationContext(),
					R.layout.item_list_adapter6, activity.results);
			activity.resultList.setAdapter(aAdapter);
			aAdapter.notifyDataSetChanged();

		}

	}

}
