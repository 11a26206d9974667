/* Stands in for the AMap SDK's CameraPosition: where the map view looks. */
package com.amap.api.maps.model;

public final class CameraPosition {
	public final LatLng target;
	public final float zoom;
	public final float bearing;

	public CameraPosition(LatLng target, float zoom, float bearing) {
		this.target = target;
		this.zoom = zoom;
		this.bearing = bearing;
	}
}
