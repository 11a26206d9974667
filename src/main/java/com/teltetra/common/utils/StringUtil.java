/*
 * Treats null and zero-length strings alike as empty; a string of spaces counts as content.
 */
package com.teltetra.common.utils;

public class StringUtil {

	/**
	 * null或空字符串
	 */
	public static boolean isNull(String str) {
		return str == null || str.length() == 0;
	}
}
