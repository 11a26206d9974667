/* Stands in for the AMap SDK's LatLng: a geographic point, equal to another by value. */
package com.amap.api.maps.model;

public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LatLng && Double.compare(((LatLng) o).latitude, latitude) == 0
				&& Double.compare(((LatLng) o).longitude, longitude) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
	}
}
