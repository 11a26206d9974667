/*
 * Network helpers that read the active connection's state and generation, and make GET, form POST,
 * JSON POST and file download requests over HttpURLConnection. Each request goes through open,
 * which sets the timeouts and copies extra headers. post writes the body in UTF-8, and read
 * returns the UTF-8 body only on HTTP 200 and null otherwise, disconnecting on every path.
 * ExchangeProxy uses isNetworkConnected and requestURLConnectionPost.
 */
package com.teltetra.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.lanlalor.qdodo.util.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NetWorkUtils {

	/**
	 * In milliseconds, used for both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 15000;

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		// No active network, shown by null info, counts as not connected.
		return info != null && info.isConnected();
	}

	/**
	 * 当前网络类型：1 2G，2 3G，3 WIFI，4 4G，-1 无网络，0 未知
	 */
	public static int getConnectedType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return -1;
		}
		// Example: a connected LTE mobile network returns 4, while a connected network of another
		// type, or a mobile subtype not listed, falls through to 0.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 3;
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return 1;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return 2;
			case TelephonyManager.NETWORK_TYPE_LTE:
				return 4;
			}
		}
		return 0;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when the device has no active network, and both callers check for that.
		return manager.getActiveNetworkInfo();
	}

	public static String requestByGet(String url) throws IOException {
		return requestByGet(url, null);
	}

	/**
	 * GET请求，other为附加的请求头；返回响应内容，响应码不是200时返回null
	 */
	public static String requestByGet(String url, HashMap other) throws IOException {
		// A non-200 reply reads as null rather than throwing; a connection failure still throws
		// IOException.
		return read(open(url, other));
	}

	public static String requestByPost(String url, String content) throws IOException {
		return requestByPost(url, content, null);
	}

	/**
	 * POST表单参数（a=1&b=2），other为附加的请求头
	 */
	public static String requestByPost(String url, String content, HashMap other) throws IOException {
		// content is written as it is; nothing here URL-encodes it.
		return post(open(url, other), "application/x-www-form-urlencoded; charset=UTF-8", content);
	}

	/**
	 * POST JSON内容
	 */
	public static String requestURLConnectionPost(String url, String content) throws IOException {
		// No extra headers are sent; ExchangeProxy posts each serialized Uoi here.
		return post(open(url, null), "application/json; charset=UTF-8", content);
	}

	/**
	 * 下载文件到dir目录下的fileName，成功返回true
	 */
	public static boolean downFile(String url, String dir, String fileName) throws IOException {
		HttpURLConnection conn = open(url, null);
		try {
			// Any non-200 answer gives false without writing a file.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			// The result is whatever StorageUtils.saveStream reports; disconnect follows in either
			// case.
			return StorageUtils.saveStream(conn.getInputStream(), new File(dir, fileName).getPath());
		} finally {
			conn.disconnect();
		}
	}

	private static HttpURLConnection open(String url, HashMap other) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		if (other != null) {
			// Keys and values go through String.valueOf, so a null becomes the text "null".
			for (Iterator it = other.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				conn.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
			}
		}
		return conn;
	}

	private static String post(HttpURLConnection conn, String contentType, String content) throws IOException {
		// The method and doOutput must be set before getOutputStream opens the request.
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", contentType);
		OutputStream out = conn.getOutputStream();
		try {
			// A null body is sent as an empty one.
			out.write((content == null ? "" : content).getBytes("UTF-8"));
		} finally {
			out.close();
		}
		return read(conn);
	}

	private static String read(HttpURLConnection conn) throws IOException {
		try {
			// getResponseCode sends the request if it hasn't been sent yet and waits for the
			// status line.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				StorageUtils.copy(in, out);
			} finally {
				in.close();
			}
			// All the bytes are collected before decoding, so a multi-byte UTF-8 character split
			// across reads stays intact.
			return out.toString("UTF-8");
		} finally {
			// The disconnect runs on every path, including a non-200 reply and a failed read.
			conn.disconnect();
		}
	}
}
