/* Stands in for the AMap SDK's BitmapDescriptor: the image a marker is drawn with (a bitmap or a drawable resource). */
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {
	private Bitmap bitmap;
	private final int resId;

	BitmapDescriptor(Bitmap bitmap, int resId) {
		this.bitmap = bitmap;
		this.resId = resId;
	}

	/** The bitmap, decoded from the resource on first use. */
	public Bitmap getBitmap(Resources res) {
		if (bitmap == null && resId != 0) {
			bitmap = BitmapFactory.decodeResource(res, resId);
		}
		return bitmap;
	}
}
