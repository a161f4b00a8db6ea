/*
 * Chat room id, an opcode and a user name, each a single value.
 */
package com.syvitia.android.im.core.response;

public class InviteChatRoomMemberResponse extends Response {
    public long iChatRoomId;
    public long iOpcode;
    public String pcUserName;
}
