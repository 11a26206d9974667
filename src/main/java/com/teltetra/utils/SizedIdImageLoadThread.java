package com.teltetra.utils;

import android.widget.ImageView;

/**
 * Downloads the image of list row cacheIndex into the loader's folder and shows it scaled to
 * img_width x img_height.
 */
class SizedIdImageLoadThread extends ImgThread {

	SizedIdImageLoadThread(ImageSpecialLoader owner, Integer cacheIndex, ImageView imgView,
			int img_width, int img_height, String imgUrl) {
		super(owner, cacheIndex, imgView, img_width, img_height, imgUrl, "1");
	}
}
