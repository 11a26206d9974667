/*
 * Listener of OfflineMapPopup's city spinner; it stores the chosen name in the popup's shared
 * selectedCity field, which getSelectedCity later returns.
 */
package com.lanlalor.qdodo.viewbase;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class CitySelectedListener implements OnItemSelectedListener {
	final OfflineMapPopup popup;

	CitySelectedListener(OfflineMapPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {

		Log.e("===city_text===>>", "======>>" + position);

		// position indexes cityNames, which ProvinceSelectedListener refills before setting a new
		// city adapter.
		popup.selectedCity = (String) popup.cityNames.get(position);

	}

	@Override
	public void onNothingSelected(AdapterView arg0) {
		Log.e("===onNothingSelected===>>", "======>>");
	}

}
