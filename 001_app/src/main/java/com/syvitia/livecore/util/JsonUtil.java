package com.syvitia.livecore.util;

import com.google.gson.Gson;

import java.util.Map;

/** JSON text of request parameter maps, as signed into the request checksum and sent as body. */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String MapToJson(Map<String, ?> params) {
        return GSON.toJson(params);
    }
}
