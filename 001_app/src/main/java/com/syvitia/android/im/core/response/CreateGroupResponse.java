/*
 * Group creation reply: room id, introduction and pinyin strings, member capacity, and the initial
 * members with their count; unlike the chat room reply it has no name or game fields.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class CreateGroupResponse  extends Response{
	/**
	 * 群ID
	 */
	public long iChatRoomId;
	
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
	 * 创建群时默认加入群成员
	 */
	public MemberResp[]	ptMemberList;

	public long	iMemberCount;
}
