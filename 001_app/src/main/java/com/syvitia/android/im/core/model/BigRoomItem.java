/*
 * Describes one big room as public fields; ptNameList is the only nested value and starts null,
 * while the numeric fields start at 0.
 */
package com.syvitia.android.im.core.model;

public class BigRoomItem {
    public long iChannelCount;
    public long iGameId;
    public long iGroupId;
    public long iMemberCount;
    public long iNeedPassWord;
    public long iNotAllowJoin;
    public long iRoomType;
    public long iStatus;
    public String pcAnnouncements;
    public String pcBigHeadImgUrl;
    public String pcGameName;
    public String pcPassWord;
    public String pcRoomName;
    public String pcSmallHeadImgUrl;
    public NameItem[] ptNameList;
}
