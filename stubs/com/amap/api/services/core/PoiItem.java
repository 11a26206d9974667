/* Stands in for the AMap SDK's PoiItem: a place found by a search, with its point and name. */
package com.amap.api.services.core;

public class PoiItem {
	private final LatLonPoint point;
	private final String title;

	public PoiItem(LatLonPoint point, String title) {
		this.point = point;
		this.title = title;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}
}
