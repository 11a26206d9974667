/* Stands in for the AMap SDK's UiSettings: which map controls the map view shows. */
package com.amap.api.maps;

public final class UiSettings {
	boolean myLocationButtonEnabled = true;
	boolean zoomControlsEnabled = true;

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}
}
