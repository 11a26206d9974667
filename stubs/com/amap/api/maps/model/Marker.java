/* Stands in for the AMap SDK's Marker: a point drawn on the map view; its info window is a child view of the map view. */
package com.amap.api.maps.model;

import com.amap.api.maps.MapView;

public final class Marker {
	private final MapView view;
	private final MarkerOptions options;
	private String snippet;

	public Marker(MapView view, MarkerOptions options) {
		this.view = view;
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public BitmapDescriptor getIcon() {
		return options.icon;
	}

	public float getAnchorU() {
		return options.anchorU;
	}

	public float getAnchorV() {
		return options.anchorV;
	}

	public void hideInfoWindow() {
		view.hideInfoWindow(this);
	}
}
