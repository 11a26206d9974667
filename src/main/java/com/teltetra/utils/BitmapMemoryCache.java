/*
 * An LRU cache of bitmaps keyed by string, which weighs each entry in kilobytes.
 */
package com.teltetra.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Bitmap cache of ImageBrowseManageUtil, sized in KB.
 */
class BitmapMemoryCache extends LruCache<String, Bitmap> {
	final ImageBrowseManageUtil util;

	BitmapMemoryCache(ImageBrowseManageUtil util, int cacheSize) {
		super(cacheSize);
		this.util = util;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// Integer division, so a bitmap under 1 KB weighs zero.
		return bitmap.getByteCount() / 1024;
	}
}
