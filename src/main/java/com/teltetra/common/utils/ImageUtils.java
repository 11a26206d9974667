package com.teltetra.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * 按宽高取图片文件的缩略图，文件不能解码时返回null
	 */
	public static Bitmap getImageThumbnail(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return thumbnail(BitmapFactory.decodeFile(path, options), width, height);
	}

	/**
	 * 按宽高取图片资源的缩略图
	 */
	public static Bitmap getImageThumbnail(Resources res, int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return thumbnail(BitmapFactory.decodeResource(res, resId, options), width, height);
	}

	private static int sampleSize(BitmapFactory.Options options, int width, int height) {
		int size = 1;
		while (width > 0 && height > 0 && options.outWidth / (size * 2) >= width
				&& options.outHeight / (size * 2) >= height) {
			size *= 2;
		}
		return size;
	}

	private static Bitmap thumbnail(Bitmap bitmap, int width, int height) {
		if (bitmap == null || width <= 0 || height <= 0) {
			return bitmap;
		}
		return ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	/**
	 * 把图片存为jpg文件
	 */
	public static boolean saveFile(Bitmap bitmap, String path) {
		if (bitmap == null) {
			return false;
		}
		File file = new File(path);
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 相册返回的Uri对应的文件路径
	 */
	public static String getBitmapPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] columns = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(columns[0])) : null;
		} finally {
			cursor.close();
		}
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
				Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}
}
