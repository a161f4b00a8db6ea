/*
 * Describes one past video with its admin and view count; tVideoTag is created eagerly, and
 * iLength is an int while the other numbers are long.
 */
package com.syvitia.android.im.core.model;

public class HistoryVideoItem {
    public long iAdminLevel;
    public long iAnchorUin;
    public long iFollowed;
    public int iLength;
    public long iRoomID;
    public long iVideoId;
    public long iViewCount;
    public String pcAdminHeadImg;
    public String pcAdminNickName;
    public String pcAdminUserName;
    public String pcVideoCover;
    public String pcVideoTitle;
    public String pcVideoUrl;
    public GameLiveTagInfo tVideoTag = new GameLiveTagInfo();
}
