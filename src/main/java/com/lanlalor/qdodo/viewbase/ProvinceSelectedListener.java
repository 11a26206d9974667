/*
 * Province spinner listener of OfflineMapPopup: it records the chosen province and rebuilds the
 * city spinner from that province's city list.
 */
package com.lanlalor.qdodo.viewbase;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.lanlalor.qdodo.adapter.SimpleTextAdapter;

class ProvinceSelectedListener implements OnItemSelectedListener {
	final OfflineMapPopup popup;
	private final Context context;

	ProvinceSelectedListener(OfflineMapPopup popup, Context context) {
		this.popup = popup;
		this.context = context;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {

		Log.e("===province_text===>>", "======>>" + position);

		popup.selectedProvince = (String) popup.provinceNames.get(position);
		// 设置市名列表

		popup.cityNames.clear();
		// position indexes popup.provinces directly, relying on the constructor keeping it aligned
		// with provinceNames. selectedCity is not touched here; it changes only when the city
		// spinner reports a selection.
		for (int m = 0; m < ((OfflineMapProvince) popup.provinces.get(position))
				.getCityList().size(); m++) {
			popup.cityNames.add((((OfflineMapProvince) popup.provinces
					.get(position)).getCityList()).get(m).getCity());
		}

		// A fresh adapter is set so the city spinner shows the rebuilt list.
		popup.cityAdapter = new SimpleTextAdapter(context, popup.cityNames);
		popup.citySpinner.setAdapter(popup.cityAdapter);

	}

	@Override
	public void onNothingSelected(AdapterView arg0) {

	}

}
