/*
 * Gets one big room by its room id.
 */
package com.syvitia.android.im.core.request;

public class GetBigRoomByRoomIdReq extends Request {
    public long iRoomId;
}
