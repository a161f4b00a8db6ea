package com.syvitia.android.im.core.response;

/**
 * Echoes the id of the closed chat room.
 */
public class CloseChatRoomResponse extends Response {
    public long iChatRoomId;
}
