/* Stands in for the AMap SDK's CameraUpdateFactory. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * changeLatLng passes a NaN zoom, which AMap.moveCamera reads as keeping the current zoom.
 */
public final class CameraUpdateFactory {
	public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
		return new CameraUpdate(target, zoom);
	}

	public static CameraUpdate changeLatLng(LatLng target) {
		return new CameraUpdate(target, Float.NaN);
	}
}
