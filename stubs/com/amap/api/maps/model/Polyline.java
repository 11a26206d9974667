/* Stands in for the AMap SDK's Polyline: a line drawn on the map view. */
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
	private final PolylineOptions options;

	public Polyline(PolylineOptions options) {
		this.options = options;
	}

	public List<LatLng> getPoints() {
		return options.points;
	}

	public float getWidth() {
		return options.width;
	}

	public int getColor() {
		return options.color;
	}

	public boolean isDottedLine() {
		return options.dotted;
	}
}
