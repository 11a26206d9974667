/* Stands in for the AMap SDK's PolylineOptions: the points and look of a line (chainable setters). */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions {
	final List<LatLng> points = new ArrayList<LatLng>();
	float width = 10f;
	int color = 0xFF000000;
	boolean dotted;
	boolean geodesic;

	public PolylineOptions add(LatLng... points) {
		this.points.addAll(Arrays.asList(points));
		return this;
	}

	public PolylineOptions width(float width) {
		this.width = width;
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions setDottedLine(boolean dotted) {
		this.dotted = dotted;
		return this;
	}

	public PolylineOptions geodesic(boolean geodesic) {
		this.geodesic = geodesic;
		return this;
	}
}
