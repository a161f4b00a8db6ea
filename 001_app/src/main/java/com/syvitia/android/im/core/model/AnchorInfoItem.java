/*
 * Plain record describing one room and its anchor, with every count and level held as a long that
 * starts at zero.
 */
package com.syvitia.android.im.core.model;

public class AnchorInfoItem {
    public long iRoomId;
    public String pcRoomName;
    public String pcRoomCover;
    public long iRoomStatus;
    public long iCAUId;
    public long iAnchorLevel;
    public long iWealthLevel;
    public long iMemberCount;
    public long iForbid;

}
