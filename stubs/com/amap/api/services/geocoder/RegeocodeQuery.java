/* Stands in for the AMap SDK's RegeocodeQuery: a reverse-geocode request for a point (the stand-in
 * answers from the point alone, so radius and coordinate type change nothing). */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
	private final LatLonPoint point;

	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
		this.point = point;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
