/*
 * VoIP room summary: id, key, name, small image and member count.
 */
package com.syvitia.android.im.core.model;

public class GroupVoipInfo {
	public long iRoomId;
	public String pcRoomKey;
	public String pcRoomName;
	public String pcRoomSmallHeadImg;
	public int iMemberCount;

}
