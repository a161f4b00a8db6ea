/*
 * Reply to channel creation: room id and parent room id, name, introduction and pinyin strings,
 * member capacity, game details held as strings, and the initial member list with its count.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class CreateAdminChannelResponse extends Response{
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
	
	/**
	 * 要创建 Channel的父room，创建普通room时传0 
	 */
	public long iParentRoomId;

	/**
	 * Every game field here is an SKBuiltinString_t, including the game id, unlike the numeric
	 * room ids above.
	 */
	public SKBuiltinString_t tGameName = new SKBuiltinString_t();

	public SKBuiltinString_t tGameId = new SKBuiltinString_t();

	public SKBuiltinString_t tGameSmallHeadImgUrl = new SKBuiltinString_t();

	public SKBuiltinString_t tGameBigHeadImgUrl = new SKBuiltinString_t();
	
	/**
	 * 创建群时默认加入群成员
	 */
	public MemberResp[]	ptMemberList;

	/**
	 * Kept apart from ptMemberList, which starts null; nothing in this class keeps the two in
	 * step.
	 */
	public long	iMemberCount;
}
