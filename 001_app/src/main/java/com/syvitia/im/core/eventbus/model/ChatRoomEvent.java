/*
 * Event payload whose action holds one of the two constants, naming a chat room and group id.
 */
package com.syvitia.im.core.eventbus.model;

public class ChatRoomEvent {
    //进聊天室
    public static final int ACTION_ADD_CHAT_ROOM = 1;
    //退出聊天室
    public static final int ACTION_EXIT_CHAT_ROOM = 2;

    public int action;
    public String chatRoomName;
    public long groupId;
}
