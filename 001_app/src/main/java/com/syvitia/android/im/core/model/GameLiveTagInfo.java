/*
 * One live tag with its name, icon, room count and follow state.
 */
package com.syvitia.android.im.core.model;

public class GameLiveTagInfo {
	public long iTagId;
	public String pcTagName;
	public String pcTagIconUrl;
	public long iLiveRoomCount;
	public long iFollowed;

}
