/*
 * Names the chat room to leave, by user name string or numeric room id.
 */
package com.syvitia.android.im.core.model;

public class QuitChatRoom {
	public SKBuiltinString_t	tUserName = new SKBuiltinString_t();
	/**
	 * 群ID iChatRoomId有值时，不用传完整的chatroomname
	 */
	public long	iChatRoomId;

}
