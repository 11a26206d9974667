package com.teltetra.utils;

import android.widget.ImageView;

/**
 * Downloads an image that belongs to no list row and shows it at full size; it counts as inside
 * the load window.
 */
class UrlImageLoadThread extends ImgThread {

	UrlImageLoadThread(ImageSpecialLoader owner, String imgUrl, ImageView imgView) {
		super(owner, owner.startLoadLimit, imgView, imgUrl, "1");
	}
}
