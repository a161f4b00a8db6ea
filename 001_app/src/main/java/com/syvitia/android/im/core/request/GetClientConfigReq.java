/*
 * Request subclass with two long fields and llSnsId, which is stored as a String.
 */
package com.syvitia.android.im.core.request;

public class GetClientConfigReq extends Request {

    public long iType;

    public String llSnsId;

    /**
     * 游戏ID
     */
    public long iGameId;

    public GetClientConfigReq() {
    }
}
