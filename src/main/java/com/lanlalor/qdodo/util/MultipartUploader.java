/*
 * Writes one HTTP POST body by hand: each form field as a text part, then each existing file
 * streamed in as a part named file, then the closing boundary, and returns the whole response as a
 * UTF-8 string. The connection is disconnected in every case, and IOExceptions, including an error
 * status on getInputStream, reach the caller.
 */
package com.lanlalor.qdodo.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 以multipart/form-data方式提交表单和文件
 */
public class MultipartUploader {

	private static final String LINE_END = "\r\n";

	/**
	 * 提交表单字段和文件（字段名file），返回响应内容；不存在的文件不提交
	 */
	public static String uploadImages(String url, Map<String, String> formParams, List<FilePart> fileParams)
			throws IOException {
		// A random UUID makes it very unlikely that the boundary text appears inside a field or
		// file.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try {
			OutputStream out = conn.getOutputStream();
			for (Map.Entry<String, String> entry : formParams.entrySet()) {
				out.write(("--" + boundary + LINE_END
						+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
						+ "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END
						+ entry.getValue() + LINE_END).getBytes("UTF-8"));
			}
			for (FilePart part : fileParams) {
				File file = new File(part.filePath);
				if (!file.isFile()) {
					Log.i("MultipartUploader", "no file " + part.filePath);
					continue;
				}
				out.write(("--" + boundary + LINE_END
						+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + part.fileName + "\"" + LINE_END
						+ "Content-Type: " + part.contentType + LINE_END + LINE_END).getBytes("UTF-8"));
				// Only the file stream is closed here; out stays open for the next parts.
				try (InputStream in = new FileInputStream(file)) {
					StorageUtils.copy(in, out);
				}
				out.write(LINE_END.getBytes("UTF-8"));
			}
			// The trailing "--" after the boundary marks the end of the multipart body.
			out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
			out.close();

			// The whole response is buffered in memory before being decoded as UTF-8.
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				StorageUtils.copy(in, body);
				return body.toString("UTF-8");
			}
		} finally {
			conn.disconnect();
		}
	}
}
