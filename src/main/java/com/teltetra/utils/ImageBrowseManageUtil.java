/*
 * Loads images into ImageViews through BitmapWorkerTask, sizing each request to 80% of the view,
 * and shares one in-memory bitmap cache among all tasks. The folder from setImgPath and the
 * callback from setLoadingCallback are read by each task while it runs.
 */
package com.teltetra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ImageBrowseManageUtil {
	private LruCache mMemoryCache;
	String pathStr;
	LoadimgCallback callback;
	Context context;
	private final String TAG = "ImageBrowseManageUtil";

	public ImageBrowseManageUtil(Context context) {
		this.context = context;
		// The cache budget is one eighth of the maximum heap in KiB: a 256 MiB heap is 262144 KiB,
		// which gives a budget of 32768.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = maxMemory / 8;
		mMemoryCache = new BitmapMemoryCache(this, cacheSize);
	}

	public void loadImage(final ImageView view, final String url) {
		if (view == null) {
			LogUtil.e(TAG, "图片控件为空");
			return;
		}
		// A view that is not yet laid out reports 0 and is measured after layout. A 500 x 300 view
		// gives a request of 400 x 240.
		if (view.getWidth() != 0 && view.getHeight() != 0) {
			int reqWidth = (int) (view.getWidth() * 0.8);
			int reqHeight = (int) (view.getHeight() * 0.8);
			new BitmapWorkerTask(this, view, reqWidth, reqHeight).execute("3",
					url);
		} else {
			view.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							// The listener removes itself first, so the load starts only once even
							// though layout passes repeat.
							view.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
							int reqWidth = (int) (view.getWidth() * 0.8);
							int reqHeight = (int) (view.getHeight() * 0.8);
							new BitmapWorkerTask(
									ImageBrowseManageUtil.this, view,
									reqWidth, reqHeight).execute("3", url);
						}
					});
		}
	}

	/**
	 * type is BitmapWorkerTask's type tag: "1" means a resource id, "2" a local path and "3" a
	 * URL.
	 */
	public void loadImage(ImageView view, String type, Object path) {
		if (view == null) {
			LogUtil.e(TAG, "图片控件为空");
			return;
		}
		if (view.getWidth() != 0 && view.getHeight() != 0) {
			int reqWidth = (int) (view.getWidth() * 0.8);
			int reqHeight = (int) (view.getHeight() * 0.8);
			new BitmapWorkerTask(this, view, reqWidth, reqHeight).execute(
					type, path);
		} else {
			view.getViewTreeObserver().addOnGlobalLayoutListener(
					new LoadAfterLayoutListener(this, view, type, path));
		}
	}

	public void setLoadingCallback(LoadimgCallback callback) {
		this.callback = callback;
	}

	public void setImgPath(String path) {
		this.pathStr = path;
	}

	/**
	 * Drops every cached bitmap, so later loads decode again.
	 */
	public void clearSpace() {
		mMemoryCache.evictAll();
	}

	/**
	 * The first bitmap stored under a key is kept; later ones and a null (no picture) are not put.
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (bitmap != null && getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return (Bitmap) mMemoryCache.get(key);
	}

}
