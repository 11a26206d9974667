/*
 * Stands in for the AMap SDK's LocationManagerProxy. Location is a device: the phone's position comes from the
 * setting qdodo.location ("lat,lng"; no fix while it is unset) and its city from qdodo.location.city. Each listener
 * gets a fix on the main thread at once and then, checked every minTime ms, each
 * time the position has moved minDistance metres, until removeUpdates or destory; the fix's extras
 * carry "desc", the position written out as the geocoder stand-in writes addresses.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.RegeocodeAddress;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void requestLocationUpdates(final String provider, final long minTime, final float minDistance,
			final AMapLocationListener listener) {
		listeners.add(listener);
		handler.post(new Runnable() {
			private AMapLocation last;

			@Override
			public void run() {
				if (!listeners.contains(listener)) {
					return;
				}
				AMapLocation fix = currentFix(provider);
				if (fix != null && (last == null || last.distanceTo(fix) >= minDistance)) {
					last = fix;
					listener.onLocationChanged(fix);
				}
				handler.postDelayed(this, Math.max(minTime, 1000));
			}
		});
	}

	private static AMapLocation currentFix(String provider) {
		String setting = System.getProperty("qdodo.location");
		if (setting == null || setting.indexOf(',') < 0) {
			return null;
		}
		String[] latLng = setting.split(",");
		AMapLocation fix = new AMapLocation(provider, System.getProperty("qdodo.location.city"));
		fix.setLatitude(Double.parseDouble(latLng[0].trim()));
		fix.setLongitude(Double.parseDouble(latLng[1].trim()));
		fix.setTime(System.currentTimeMillis());
		Bundle extras = new Bundle();
		extras.putString("desc", RegeocodeAddress.describe(fix.getLatitude(), fix.getLongitude()));
		fix.setExtras(extras);
		return fix;
	}

	public void removeUpdates(AMapLocationListener listener) {
		listeners.remove(listener);
	}

	public void destory() {
		listeners.clear();
		handler.removeCallbacksAndMessages(null);
	}
}
