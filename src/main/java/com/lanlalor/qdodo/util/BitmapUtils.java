/*
 * Makes a resized JPEG copy of an image under a fresh random name in the shared image folder.
 */
package com.lanlalor.qdodo.util;

import com.teltetra.common.utils.ImageUtils;

public class BitmapUtils {

	/**
	 * 把图片缩成宽高大小的缩略图，另存为jpg，返回新文件的路径；图片不能解码时返回原路径
	 */
	public static String compressImage(String srcPath, int width, int height) {
		String path = StorageUtils.getImageDir() + StorageUtils.createImageFileName();
		return ImageUtils.saveFile(ImageUtils.getImageThumbnail(srcPath, width, height), path) ? path : srcPath;
	}
}
