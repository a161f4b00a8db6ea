/*
 * Call invite reply: invite time held as a string, room id and key, and the member results, with
 * an int count stored apart from the array, which starts null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.VoipMemberItemRet;

public class VoipInviteResp extends Response{
	/**
	 * 当前系统时间，保证自己设备时间正常，请求cpcGetSvrTime去校正本地时间与系统的差距。放本地开机相对时间
	 */
	public String llInviteTime;
	/**
	 * 当前能拿到的最小Id
	 */
	public long iRoomId;
	/**
	 * 密匙
	 */
	public String pcRoomKey;
	/**
	 * VoipMemberItemRet个数
	 */
	public int iUserCount;
	/**
	 * 收到通话成员信息
	 */
	public VoipMemberItemRet[] ptUserList;

}
