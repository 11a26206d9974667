package com.teltetra.utils;

import android.widget.ImageView;

/**
 * Downloads the image of list row cacheIndex into the loader's folder and shows it at full size.
 */
class IdImageLoadThread extends ImgThread {

	IdImageLoadThread(ImageSpecialLoader owner, Integer cacheIndex, ImageView imgView, String imgUrl) {
		super(owner, cacheIndex, imgView, imgUrl, "1");
	}
}
