/*
 * One long, iIsExist, is all this reply adds to Response.
 */
package com.syvitia.android.im.core.response;

public class CheckLiveVideoResp extends Response {
    public long iIsExist;
}
