/* Stands in for the AMap SDK's MyLocationStyle: how the own position is drawn (chainable setters). */
package com.amap.api.maps.model;

/**
 * MapView reads only the icon and fill colour, so the stroke settings have no effect, unlike in
 * the real SDK.
 */
public final class MyLocationStyle {
	private BitmapDescriptor icon;
	private int strokeColor = 0xFF0000B4;
	private int radiusFillColor = 0x640000B4;
	private float strokeWidth = 1f;

	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public MyLocationStyle radiusFillColor(int color) {
		radiusFillColor = color;
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		strokeWidth = width;
		return this;
	}

	public BitmapDescriptor getMyLocationIcon() {
		return icon;
	}

	public int getRadiusFillColor() {
		return radiusFillColor;
	}
}
