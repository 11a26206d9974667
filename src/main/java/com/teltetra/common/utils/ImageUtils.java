/*
 * Bitmap helpers for thumbnails, JPEG saving, looking up an album Uri's file path and unwrapping
 * drawables. Thumbnails decode the whole image first, then centre-crop and scale it to the
 * requested size, recycling the decoded bitmap.
 */
package com.teltetra.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * 按宽高取图片文件的缩略图，文件不能解码时返回null
	 */
	public static Bitmap getImageThumbnail(String path, int width, int height) {
		return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path), width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	/**
	 * 按宽高取图片资源的缩略图
	 */
	public static Bitmap getImageThumbnail(Resources res, int resId, int width, int height) {
		return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(res, resId), width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	/**
	 * 把图片存为jpg文件
	 */
	public static boolean saveFile(Bitmap bitmap, String path) {
		if (bitmap == null) {
			return false;
		}
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				// Quality is 80 of 100. The result is compress's own success flag, and the stream
				// is closed whether or not compress succeeds.
				return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 相册返回的Uri对应的文件路径
	 */
	public static String getBitmapPath(Context context, Uri uri) {
		// A file: Uri already carries the path; any other Uri is looked up in the media store's
		// DATA column.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] columns = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			// An empty result gives null; a cursor without the DATA column throws.
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(columns[0])) : null;
		} finally {
			cursor.close();
		}
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Only a BitmapDrawable is handled; any other drawable throws ClassCastException.
		return ((BitmapDrawable) drawable).getBitmap();
	}
}
