/*
 * Wraps a result code, LiveGameData and error text; the constructor sets only result, so data and
 * errMsg start null.
 */
package com.syvitia.livecore.model;

public class LiveGameResponse {
    public int result;
    public LiveGameData data;
    public String errMsg;

    public LiveGameResponse(int result) {
        this.result = result;
    }
}
