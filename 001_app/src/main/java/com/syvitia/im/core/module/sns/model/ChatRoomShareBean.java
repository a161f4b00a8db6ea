/*
 * Public-field holder describing a chat room's name, type, id and member count.
 */
package com.syvitia.im.core.module.sns.model;

public class ChatRoomShareBean {
	public String username;
	public String headimgurl;
	public int roomtype;
	public String roomname;
	public int membercount;
	public int roomid;
}
