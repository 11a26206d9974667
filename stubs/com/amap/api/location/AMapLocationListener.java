/* Stands in for the AMap SDK's AMapLocationListener: receives the device's position fixes. */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
