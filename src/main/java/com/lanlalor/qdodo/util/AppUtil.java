/*
 * Static helpers: input checks by regular expression, hiding the keyboard, reading today's flag
 * from a weekday mask and fetching an avatar bitmap.
 */
package com.lanlalor.qdodo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.regex.Pattern;

public class AppUtil {

	/**
	 * 星期掩码（7位，第0位是周一）中今天为"1"时返回"1"，否则返回"0"
	 */
	public static String toFlag(String dayMask) {
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; adding 5 mod 7 maps Monday (2) to
		// 0 and Sunday (1) to 6.
		int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// A null or too-short mask gives "0"; for example "1111100" on Saturday reads index 5 and
		// gives "0".
		return dayMask != null && dayMask.length() > today && dayMask.charAt(today) == '1' ? "1" : "0";
	}

	public static void hideKeyboard(View view) {
		InputMethodManager manager = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 手机号码：1开头的11位数字
	 */
	public static boolean isMobileNumber(String number) {
		// Needs exactly 11 digits with the second from 3 to 9, so "12345678901" fails on its
		// second digit.
		return number != null && Pattern.matches("1[3-9]\\d{9}", number);
	}

	public static boolean checkEmail(String email) {
		return email != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", email);
	}

	/**
	 * 是否含有中文
	 */
	public static boolean containsChinese(String str) {
		return str != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
	}

	public static boolean isNumeric(String str) {
		return str != null && Pattern.matches("\\d+", str);
	}

	/**
	 * 获取验证码的返回内容是数字时表示已发送
	 */
	public static boolean isCodeSent(String msg) {
		return isNumeric(msg);
	}

	/**
	 * 取网络头像，成功时发送 what=5、obj=Bitmap 的消息
	 */
	public static void downloadAvatar(String url, Handler handler) {
		try {
			// Opens a network connection, so it must run off the main thread; failures are only
			// logged and no message is sent.
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap != null) {
				handler.obtainMessage(5, bitmap).sendToTarget();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
