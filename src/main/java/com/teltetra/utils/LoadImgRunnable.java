package com.teltetra.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a loaded bitmap on the UI thread. A failed load (null) leaves the view's image.
 */
class LoadImgRunnable implements Runnable {
	final ImageSpecialLoader owner;
	private final ImageView imgView;
	private final Bitmap bitmap;

	LoadImgRunnable(ImageSpecialLoader owner, ImageView imgView, Bitmap bitmap) {
		this.owner = owner;
		this.imgView = imgView;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if (bitmap != null) {
			imgView.setImageBitmap(bitmap);
		}
	}
}
