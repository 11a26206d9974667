/*
 * Stand-in for the juts framework's JSON conversion (outside code that no registry serves), handed on to org.json.
 * Request: {"sService":..,"iType":0,"oForm":{..}}. Reply: {"sService":..,"iCode":1,"sMsg":"","sExp":"","oForm":{..}},
 * where an array in oForm is a DataSet of flat objects; every other value is read as a string.
 */
package com.juts.framework.vo;

import com.solsalio.android.engine.Uoi;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GSon {

	public static String ivoToJSON(Uoi uoi) {
		LinkedHashMap<String, Object> json = new LinkedHashMap<String, Object>();
		json.put("sService", uoi.sService);
		json.put("iType", uoi.iType);
		json.put("oForm", new JSONObject(uoi.oForm));
		return new JSONObject(json).toString();
	}

	public static OVO jsonToOVO(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		OVO ovo = new OVO();
		ovo.sService = object.optString("sService", null);
		ovo.iCode = object.optInt("iCode");
		ovo.sMsg = object.optString("sMsg");
		ovo.sExp = object.optString("sExp");
		JSONObject form = object.optJSONObject("oForm");
		if (form != null) {
			for (Iterator<String> keys = form.keys(); keys.hasNext();) {
				String key = keys.next();
				JSONArray rows = form.optJSONArray(key);
				ovo.oForm.put(key, rows != null ? toDataSet(rows) : stringOf(form.opt(key)));
			}
		}
		return ovo;
	}

	private static DataSet toDataSet(JSONArray rows) throws JSONException {
		DataSet dataSet = new DataSet();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject object = rows.getJSONObject(i);
			Row row = new Row();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				row.put(key, stringOf(object.opt(key)));
			}
			dataSet.add(row);
		}
		return dataSet;
	}

	private static String stringOf(Object value) {
		return value == null || value == JSONObject.NULL ? null : value.toString();
	}
}
