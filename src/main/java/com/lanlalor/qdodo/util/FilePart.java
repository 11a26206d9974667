/*
 * Immutable value that MultipartUploader reads directly through package access; the class has no
 * getters.
 */
package com.lanlalor.qdodo.util;

/**
 * 上传的一个文件
 */
public class FilePart {

	final String fileName;
	final String filePath;
	final String contentType;

	public FilePart(String fileName, String filePath, String contentType) {
		this.fileName = fileName;
		this.filePath = filePath;
		this.contentType = contentType;
	}
}
