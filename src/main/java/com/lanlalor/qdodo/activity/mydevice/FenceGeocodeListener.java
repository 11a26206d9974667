/*
 * Takes reverse-geocoding results for FenceaddActivity and writes the formatted address into its
 * start or destination field. markerType, set by FenceaddClickListener, picks the field: "1"
 * selects addressView2 and "0" selects addressView. For any other value, the queried point is
 * compared with the activity's two stored coordinates. Forward geocoding results are ignored.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.util.Log;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 根据坐标得到地址
 * 
 */

class FenceGeocodeListener implements OnGeocodeSearchListener {
	final FenceaddActivity activity;

	FenceGeocodeListener(FenceaddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				activity.addressName = result.getRegeocodeAddress().getFormatAddress();
				double lat = result.getRegeocodeQuery().getPoint()
						.getLatitude();
				double lon = result.getRegeocodeQuery().getPoint()
						.getLongitude();
				
				if (activity.markerType.equals("1")) {
					activity.addressView2.setText(activity.addressName);		
					
				} else if (activity.markerType.equals("0")) {
					activity.addressView.setText(activity.addressName);	
					
				} else {
					// With no marker chosen, a point equal to the first coordinates goes to
					// addressView. A point equal to the second goes to addressView2 only when the
					// second latitude and longitude are both nonzero, so an unset 0,0 second point
					// never gets an address.
					if (lat == activity.latitude && lon == activity.longitude) {				
						activity.addressView.setText(activity.addressName);
						
					} else if (lat == activity.latitude2 && lon == activity.longitude2) {
						if (activity.latitude2 != 0 && activity.longitude2 != 0) {
							activity.addressView2.setText(activity.addressName);
						}
					}
				}
				
			} else {
				// The lookup succeeded but returned no formatted address, so the placeholder name
				// is set and the miss is logged.
				activity.addressName = "未知地点";
				Log.e("", "------------没有这个地址--------------");
			}

		} else {
			// A nonzero rCode is only logged.
			Log.e("", "------------网络错误---------------");
		}
		
		activity.addressName = "未知地点";
	}

}
