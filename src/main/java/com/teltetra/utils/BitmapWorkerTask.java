/*
 * Decodes one bitmap off the UI thread for an ImageView, scaled to the requested width and height.
 * The first execute argument picks the source: "1" is a resource id, "2" a local file path, and
 * "3" a URL downloaded into util.pathStr. The second argument is the source itself, and its string
 * form is the cache key. A cache hit returns at once, while a fresh bitmap is cached and reported
 * to util.callback before onPostExecute shows it.
 */
package com.teltetra.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.teltetra.common.utils.FileUtils;
import com.teltetra.common.utils.ImageUtils;
import com.teltetra.common.utils.NetWorkUtils;

import java.io.IOException;

class BitmapWorkerTask extends AsyncTask<Object, Integer, Bitmap> {
	ImageView img;
	int width;
	int height;
	final ImageBrowseManageUtil util;

	public BitmapWorkerTask(ImageBrowseManageUtil util, ImageView img,
			int reqWidth, int reqHeight) {
		super();
		this.util = util;
		this.img = img;
		this.width = reqWidth;
		this.height = reqHeight;
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		String key = "";
		Bitmap image = null;
		String type = params[0].toString();
		if (type.equals("1")) {
			int resId = (Integer) params[1];
			key = String.valueOf(resId);
			image = util.getBitmapFromMemCache(key);
			if (image != null) {
				return image;
			} else {
				image = ImageUtils.getImageThumbnail(
						util.context.getResources(), resId, width, height);
			}
		} else if (type.equals("2")) {
			key = (String) params[1];
			image = util.getBitmapFromMemCache(key);
			if (image != null) {
				return image;
			} else {
				image = ImageUtils.getImageThumbnail(key, width, height);
			}
		} else if (type.equals("3")) {
			key = (String) params[1];
			image = util.getBitmapFromMemCache(key);
			if (image != null) {
				return image;
			} else {
				// The file is named after the text after the last '/', so "x/img/a.png" becomes
				// util.pathStr + "a.png", joined without a separator. A file already on disk skips
				// the download; if the file is absent and the download fails, null is returned.
				int lastPos = key.lastIndexOf("/");
				String imgName = key.substring(lastPos + 1);
				try {
					if (!FileUtils.isFileExist(util.pathStr + imgName)
							&& !NetWorkUtils.downFile(key, util.pathStr, imgName)) {
						return image;
					}
					image = ImageUtils.getImageThumbnail(util.pathStr
							+ imgName, width, height);
				} catch (IOException e) {
					e.printStackTrace();
					return image;
				} catch (RuntimeException e) {
					e.printStackTrace();
					return image;
				}

			}
		}
		// An unknown type arrives here with a null bitmap, which addBitmapToMemoryCache skips, but
		// the callback still runs. The callback always runs on the background thread.
		util.addBitmapToMemoryCache(key, image);
		if (util.callback != null) {
			util.callback.callback(key, image);
		}

		return image;
	}

	@Override
	protected void onPostExecute(Bitmap image) {
		// Runs on the UI thread; a null result leaves the view's current image in place.
		if (image != null) {
			img.setImageBitmap(image);
		}
	}

}
