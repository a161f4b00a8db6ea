/*
 * Reply to cancelling a call invite: room id, room key and a user name.
 */
package com.syvitia.android.im.core.response;

public class VoipCancelInviteResp extends Response{
	public long iRoomId;
	public String pcRoomKey;
	/**
	 * 主叫用户
	 */
	public String pcToUserName;

}
