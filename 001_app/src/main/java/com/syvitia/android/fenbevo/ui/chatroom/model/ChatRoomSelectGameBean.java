/*
 * Plain holder pairing a row kind, one of the three constants, with a GameCategory, using public
 * fields and no logic.
 */
package com.syvitia.android.fenbevo.ui.chatroom.model;

import com.syvitia.android.im.core.model.GameCategory;

public class ChatRoomSelectGameBean {
	
	/**
	 *  常用游戏的标题 （常用游戏）
	 */
	public static final int TYPE_HEAD_HOT               = 1;
	/**
	 *  其他游戏的标题 （其他游戏）
	 */
	public static final int TYPE_HEAD_OTHER             = 2;
	/**
	 * 游戏列表 （游戏列表项）
	 */
	public static final int TYPE_GAME                   = 3;

	public int type ;
	public GameCategory gameCategory;
}
