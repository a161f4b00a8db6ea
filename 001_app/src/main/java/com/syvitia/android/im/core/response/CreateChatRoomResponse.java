/*
 * Reply to chat room creation: room id, name, introduction and pinyin strings, member capacity,
 * game details held as strings, and the initial members with their count; unlike the channel reply
 * it has no parent room id.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class CreateChatRoomResponse extends Response {
	/**
	 * 群ID
	 */
	public long iChatRoomId;
	
	/**
	 * 群名
	 */
	public SKBuiltinString_t tChatRoomName = new SKBuiltinString_t();
	
	/**
	 * 群介绍
	 */
	public SKBuiltinString_t tIntroDuce = new SKBuiltinString_t();
	
	/**
	 * 群名首字母
	 */
	public SKBuiltinString_t tPYInitial = new SKBuiltinString_t();
	
	/**
	 * 群全拼
	 */
	public SKBuiltinString_t tQuanPin = new SKBuiltinString_t();
	
	/**
	 * 群最大人数
	 */
	public long iMaxMemberCount;

	public SKBuiltinString_t tGameName = new SKBuiltinString_t();

	/**
	 * The game id is a string here, unlike the numeric iChatRoomId.
	 */
	public SKBuiltinString_t tGameId = new SKBuiltinString_t();

	public SKBuiltinString_t tGameSmallHeadImgUrl = new SKBuiltinString_t();

	public SKBuiltinString_t tGameBigHeadImgUrl = new SKBuiltinString_t();
	
	/**
	 * 创建群时默认加入群成员
	 */
	public MemberResp[]	ptMemberList;

	/**
	 * Stored apart from ptMemberList, which starts null; nothing in this class keeps the two in
	 * step.
	 */
	public long	iMemberCount;
}
