/*
 * Small file helpers that open a packaged asset as a stream and test whether a path exists.
 */
package com.teltetra.common.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * 打开assets目录下的文件，返回其内容的输入流
	 */
	public static InputStream openAsset(Context context, String fileName) throws IOException {
		// The caller owns the returned stream and must close it.
		return context.getAssets().open(fileName);
	}

	public static boolean isFileExist(String path) {
		return new File(path).exists();
	}
}
