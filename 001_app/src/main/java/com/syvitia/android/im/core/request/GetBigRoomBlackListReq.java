/*
 * Pages one big room's black list by skip and take.
 */
package com.syvitia.android.im.core.request;

public class GetBigRoomBlackListReq extends Request {
    public long iRoomId;
    public long iSkip;
    public long iTake;
}
