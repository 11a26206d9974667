/* Stands in for the AMap SDK's Polygon: an area drawn on the map view until removed. */
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public final class Polygon {
	private final PolygonOptions options;
	private final List<Polygon> owner;
	private final View view;

	public Polygon(PolygonOptions options, List<Polygon> owner, View view) {
		this.options = options;
		this.owner = owner;
		this.view = view;
	}

	public List<LatLng> getPoints() {
		return options.points;
	}

	public int getFillColor() {
		return options.fillColor;
	}

	public int getStrokeColor() {
		return options.strokeColor;
	}

	public float getStrokeWidth() {
		return options.strokeWidth;
	}

	public void remove() {
		owner.remove(this);
		view.postInvalidate();
	}
}
