/*
 * Reply to ending a call, returning the room id and room key.
 */
package com.syvitia.android.im.core.response;

public class VoipShutDownResp extends Response{
	/**
	 * 当前能拿到的最小Id
	 */
	public long iRoomId;
	/**
	 * 密匙
	 */
	public String pcRoomKey;

}
