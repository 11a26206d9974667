/*
 * Formats a Date as yyyy-MM-dd text, with a new formatter for each call.
 */
package com.teltetra.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * 日期，如 2015-06-01
	 */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}
}
