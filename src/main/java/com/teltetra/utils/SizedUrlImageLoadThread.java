package com.teltetra.utils;

import android.widget.ImageView;

/**
 * Downloads an image that belongs to no list row and shows it scaled to img_width x img_height;
 * it counts as inside the load window.
 */
class SizedUrlImageLoadThread extends ImgThread {

	SizedUrlImageLoadThread(ImageSpecialLoader owner, String imgUrl, int img_width, int img_height,
			ImageView imgView) {
		super(owner, owner.startLoadLimit, imgView, img_width, img_height, imgUrl, "1");
	}
}
