/*
 * Stands in for the AMap SDK's GeocodeSearch. Reverse geocoding has no gazetteer to hand on to: it answers from the
 * queried point (RegeocodeAddress.describe), asynchronously on the main thread, with code 0 (success).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;

public class GeocodeSearch {
	public static final String AMAP = "autonavi";

	private final Handler handler;
	private OnGeocodeSearchListener listener;

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	public GeocodeSearch(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(final RegeocodeQuery query) {
		final OnGeocodeSearchListener target = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(
							RegeocodeAddress.describe(query.getPoint().getLatitude(), query.getPoint().getLongitude()))), 0);
				}
			}
		});
	}
}
