package com.teltetra.utils;

import android.graphics.Bitmap;

/**
 * Told each image that ImageBrowseManageUtil has loaded, on the loading thread.
 */
public interface LoadimgCallback {
	void callback(String key, Bitmap image);
}
