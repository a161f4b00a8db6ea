/*
 * Bans a user from one big room for iBanDuration.
 */
package com.syvitia.android.im.core.request;

public class BigRoomBanUserReq extends Request {
    public long iBanDuration;
    public long iRoomId;
    public String pcUserName;
}
