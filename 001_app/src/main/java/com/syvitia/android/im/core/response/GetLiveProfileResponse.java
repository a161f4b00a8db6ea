/*
 * Live profile data: followed and following counts, an int sex value, notice text and room cover.
 */
package com.syvitia.android.im.core.response;

public class GetLiveProfileResponse extends Response {
    public long iFollowedCount;
    public long iFollowingCount;
    public int iSex;
    public String pcLiveNotice;
    public String pcRoomCover;
}
