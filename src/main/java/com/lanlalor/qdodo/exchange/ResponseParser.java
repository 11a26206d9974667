package com.lanlalor.qdodo.exchange;

import com.teltetra.common.utils.StringUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将返回json解析对象
 */
public class ResponseParser {

		public static HashMap parseLoginResponse(String jsonStr) {
			HashMap hMap = new HashMap();
			if (!StringUtil.isNull(jsonStr)) {
				try {
					JSONObject json = new JSONObject(jsonStr);
					hMap.put("MSG".trim(), json.optString("MSG"));
					hMap.put("MNO".trim(), json.optString("MNO"));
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
					hMap.put("MNO".trim(), json.optString("MNO"));
					hMap.put("title".trim(), json.optString("title"));
					hMap.put("txt".trim(), json.optString("txt"));
					hMap.put("time".trim(), ""+time);
					
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
			return hMap;
		}
		
	public static HashMap parseMsgResponse(String jsonStr) {
		HashMap hMap = new HashMap();
		if (!StringUtil.isNull(jsonStr)) {
			try {
				JSONObject json = new JSONObject(jsonStr);
				hMap.put("MSG".trim(), json.optString("MSG"));
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		return hMap;
	}
}
