/*
 * Gets a user's card within one big room.
 */
package com.syvitia.android.im.core.request;

public class GetBigRoomUserCardReq extends Request {
    public long iRoomId;
    public String pcUserName;
}
