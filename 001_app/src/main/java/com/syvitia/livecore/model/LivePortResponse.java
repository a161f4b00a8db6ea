/*
 * Wraps a result code, a string-to-string data map and error text; the constructor sets only
 * result, so data and errMsg start null.
 */
package com.syvitia.livecore.model;

import java.util.HashMap;

public class LivePortResponse {
    public int result;
    public HashMap<String, String> data;
    public String errMsg;

    public LivePortResponse(int result) {
        this.result = result;
    }
}
