/*
 * Per-game counts of talk rooms, groups and big rooms, with the game name and image.
 */
package com.syvitia.android.im.core.model;

public class GroupStatisItem {
	public long iGameBelongId;
	public long iTalkRoomsCount;
	public long iGroupsCount;
	public String pcGameName;
	public String pcGameHeadImgUrl;
    public long iBigRoomsCount;
}
