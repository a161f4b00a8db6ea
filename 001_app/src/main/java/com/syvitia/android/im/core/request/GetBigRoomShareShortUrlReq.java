/*
 * Gets a share short URL for the big room iRoomId.
 */
package com.syvitia.android.im.core.request;

public class GetBigRoomShareShortUrlReq extends Request {
    public long iRoomId;
}
