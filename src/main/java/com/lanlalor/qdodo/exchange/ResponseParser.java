/*
 * Turns JSON reply strings into raw HashMaps holding a fixed set of keys, with one method per
 * reply kind.
 */
package com.lanlalor.qdodo.exchange;

import com.teltetra.common.utils.StringUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将返回json解析对象
 */
public class ResponseParser {

		/**
		 * An input that StringUtil.isNull rejects, or text that is not a JSON object, yields an
		 * empty map. Otherwise optString stores "" for a missing key, so a parsed reply has both
		 * MSG and MNO.
		 */
		public static HashMap parseLoginResponse(String jsonStr) {
			HashMap hMap = new HashMap();
			if (!StringUtil.isNull(jsonStr)) {
				try {
					JSONObject json = new JSONObject(jsonStr);
					hMap.put("MSG", json.optString("MSG"));
					hMap.put("MNO", json.optString("MNO"));
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
			return hMap;
		}
		public static HashMap parseNoticeResponse(String jsonStr,String time) {
			HashMap hMap = new HashMap();
			if (!StringUtil.isNull(jsonStr)) {
				try {
					JSONObject json = new JSONObject(jsonStr);
					hMap.put("MNO", json.optString("MNO"));
					hMap.put("title", json.optString("title"));
					hMap.put("txt", json.optString("txt"));
					// time is concatenated into a string, so a null time is stored as "null".
					hMap.put("time", ""+time);
					
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
			return hMap;
		}
		
	/**
	 * Follows the same pattern as parseLoginResponse, keeping only MSG.
	 */
	public static HashMap parseMsgResponse(String jsonStr) {
		HashMap hMap = new HashMap();
		if (!StringUtil.isNull(jsonStr)) {
			try {
				JSONObject json = new JSONObject(jsonStr);
				hMap.put("MSG", json.optString("MSG"));
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		return hMap;
	}
}
