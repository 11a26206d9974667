/*
 * File helpers for images on external storage: a fixed folder under the storage root, random file
 * names, and stream copying used by the uploader.
 */
package com.lanlalor.qdodo.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class StorageUtils {

	/**
	 * 图片目录（以"/"结尾），不存在时创建
	 */
	public static String getImageDir() {
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Qdodo/images");
		dir.mkdirs();
		return dir.getPath() + "/";
	}

	/**
	 * 新的图片文件名
	 */
	public static String createImageFileName() {
		return "IMG_" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
	}

	/**
	 * 把输入流写到path文件（上级目录不存在时创建），写完关闭输入流
	 */
	public static boolean saveStream(InputStream in, String path) throws IOException {
		File file = new File(path);
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			copy(in, out);
		} finally {
			in.close();
			out.close();
		}
		// Reports whether the file exists after writing; a failed write throws instead, after both
		// streams are closed.
		return file.exists();
	}

	/**
	 * 把输入流全部写到输出流，不关闭两者
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		// read returns -1 only at end of stream, so reads shorter than 8192 bytes just loop again.
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
	}
}
