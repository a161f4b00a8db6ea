/*
 * Describes one fan entry as public fields; the numbers start at 0 and the strings at null until
 * filled.
 */
package com.syvitia.android.im.core.model;

public class FansItem {
    public long iAddFansCount;
    public long iIsFollowed;
    public long iIsTopGamer;
    public long iRoomID;
    public long iRoomStatus;
    public String pcHeadImg;
    public String pcNickName;
    public String pcRoomCover;
    public String pcUserName;
}
