/*
 * Describes one live room with its admin, cover and video; tRoomTag is created eagerly, so it is
 * non-null even before the room's tag is filled in.
 */
package com.syvitia.android.im.core.model;

public class GameLiveRoomItem {
    public long iAdminLevel;
    public long iCAUid;
    public int iFollowed;
    public long iMemberCount;
    public long iRoomID;
    public int iStatus;
    public long iVideoId;
    public String pcAdminHeadImg;
    public String pcAdminNickName;
    public String pcAdminUserName;
    public String pcRoomCover;
    public String pcRoomName;
    public String pcSpecialLabel;
    public String pcVideoUrl;
    public GameLiveTagInfo tRoomTag = new GameLiveTagInfo();
}
