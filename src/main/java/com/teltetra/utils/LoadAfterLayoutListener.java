/*
 * A one-shot layout listener: once the ImageView has a size, it starts a BitmapWorkerTask to
 * decode the image at 80% of the view's width and height.
 */
package com.teltetra.utils;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Starts the decode once the view has its size, at 80% of it.
 */
class LoadAfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ImageBrowseManageUtil util;
	private final ImageView view;
	private final String type;
	private final Object path;

	LoadAfterLayoutListener(ImageBrowseManageUtil util, ImageView view, String type, Object path) {
		this.util = util;
		this.view = view;
		this.type = type;
		this.path = path;
	}

	@Override
	public void onGlobalLayout() {
		// This is removed first, so later layout passes don't start another decode.
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// For example, a 500x300 view asks for 400x240.
		int reqWidth = (int) (view.getWidth() * 0.8);
		int reqHeight = (int) (view.getHeight() * 0.8);
		new BitmapWorkerTask(util, view, reqWidth, reqHeight).execute(type, path);
	}
}
