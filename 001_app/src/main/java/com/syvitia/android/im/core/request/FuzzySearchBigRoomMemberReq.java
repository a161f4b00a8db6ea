/*
 * Fuzzy-searches members of one big room by key, paged with skip and take.
 */
package com.syvitia.android.im.core.request;

public class FuzzySearchBigRoomMemberReq extends Request {
    public long iRoomId;
    public long iSkip;
    public long iTake;
    public String pcKey;
}
