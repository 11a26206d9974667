/* Stands in for the AMap SDK's PoiItem: a place found by a search, with its point. */
package com.amap.api.services.core;

public class PoiItem {
	private final LatLonPoint point;

	public PoiItem(LatLonPoint point) {
		this.point = point;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}
}
