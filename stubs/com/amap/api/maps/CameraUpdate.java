/* Stands in for the AMap SDK's CameraUpdate: a move of the camera (a new centre, and a new zoom unless NaN). */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
	final LatLng target;
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
