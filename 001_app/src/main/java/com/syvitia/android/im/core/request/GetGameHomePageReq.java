/*
 * Request subclass with the two commented fields plus iSelectBy, a long that starts at 0.
 */
package com.syvitia.android.im.core.request;

public class GetGameHomePageReq extends Request {

    /**
     * 游戏ID
     */
    public long iGameId;

    /**
     * 游戏包名
     */
    public String pcGamePkgId;

    public long iSelectBy;

    public GetGameHomePageReq() {
    }
}
