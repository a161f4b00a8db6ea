/*
 * Response subclass that carries a chat room id and a user name.
 */
package com.syvitia.android.im.core.response;

public class VerifyChatRoomMemberResponse extends Response {
    public long iChatRoomId;
    public String pcUserName;
}
