/* Stands in for the AMap SDK's AMapLocation: a position fix with the city it lies in. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private final String city;

	public AMapLocation(String provider, String city) {
		super(provider);
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
