/*
 * Converts between flat string-to-string maps and JSON object text using org.json.
 */
package app.chat.room;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * map转为json串 json转为map
 */
public class JsonMaps{
	/**
	 * map转为json串
	 */
	public static String mapToJson(Map<String, String> map) {
		JSONObject jsonObject;
		String jsonString = "";
		// A null or empty map gives an empty string, not "{}". A JSONException also leaves the
		// result empty.
		if (map == null || map.isEmpty()) {
			return jsonString;
		}
		try {
			jsonObject = new JSONObject();

			for (Map.Entry<String, String> entry : map.entrySet()) {
				jsonObject.put(entry.getKey().toString(), entry.getValue());
			}
			jsonString = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonString;
	}

	/**
	 * json转map
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, String> jsonToMap(String jsonString) {
		JSONObject jsonObject;

		Map<String, String> valueMap = new ArrayMap<String, String>();

		if (TextUtils.isEmpty(jsonString)) {
			return valueMap;
		}

		try {
			jsonObject = new JSONObject(jsonString);

			Iterator<?> it = jsonObject.keys();

			while (it.hasNext()) {
				String key = (String) it.next();
				// Every value is stored in its string form, so {"a":1,"b":{"c":2}} gives a -> "1"
				// and b -> the nested object's JSON text. Malformed input gives an empty map,
				// never null.
				String value = String.valueOf(jsonObject.get(key));
				valueMap.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return valueMap;
	}
}
