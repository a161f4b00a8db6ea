/*
 * Pairs a member-row kind code with a BigRoomMemberItem. Both fields are public and can also be
 * changed through setters. The six constants 0–5 are the intended values for memberType, but the
 * class does not check them.
 */
package com.syvitia.android.fenbevo.ui.chatroom.model;

import com.syvitia.android.im.core.model.BigRoomMemberItem;

public class ChatRoomMemberBean {

	/**
	 * The constants come in pairs, each _TIP code followed by its plain code: 0/1, 2/3, 4/5.
	 */
	public static final int MEMBER_TYPE_OWNER_TIP               = 0;
	public static final int MEMBER_TYPE_OWNER                   = 1;
	public static final int MEMBER_TYPE_ADMINISTRATOR_TIP       = 2;
	public static final int MEMBER_TYPE_ADMINISTRATOR           = 3;
	public static final int MEMBER_TYPE_NOR_MEMBER_TIP          = 4;
	public static final int MEMBER_TYPE_NOR_MEMBER              = 5;

	public int memberType;
	public BigRoomMemberItem bigRoomMemberItem;

	public ChatRoomMemberBean(int memberType, BigRoomMemberItem bigRoomMemberItem) {
		this.memberType = memberType;
		this.bigRoomMemberItem = bigRoomMemberItem;
	}

	public BigRoomMemberItem getBigRoomMemberItem() {
		return bigRoomMemberItem;
	}

	public int getMemberType() {
		return memberType;
	}

	public void setBigRoomMemberItem(BigRoomMemberItem bigRoomMemberItem) {
		this.bigRoomMemberItem = bigRoomMemberItem;
	}

	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}
}
