/*
 * Converts between a flat JSON object and a string-to-string map using org.json, and returns an
 * empty map or empty string rather than null on empty or invalid input.
 */
package com.syvitia.im.core.util;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapUtil {

    public static Map<String, String> jsonToMap(String jsonStr) {
        Map<String, String> map = new ArrayMap<>();
        String key, value;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                for (Iterator<String> iter = json.keys(); iter.hasNext(); ) {
                    key = iter.next();
                    // String.valueOf keeps non-string values as text, so numbers become "5",
                    // nested objects become their JSON text and JSON null becomes "null".
                    value = String.valueOf(json.get(key));
                    map.put(key, value);
                }
            } catch (JSONException e) {
                // A parse error leaves the map empty, because the constructor throws before any
                // key is copied.
                e.printStackTrace();
            }
        }
        return map;
    }

    public static String mapToJson(Map<String, String> map) {
        String jsonStr = "";
        if (map == null || map.isEmpty()) {
            return jsonStr;
        }
        JSONObject json;
        try {
            json = new JSONObject();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // org.json's put with a null value removes the key, so map entries with null
                // values are left out of the output.
                json.put(entry.getKey().toString(), entry.getValue());
            }
            jsonStr = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

}
