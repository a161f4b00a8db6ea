package com.syvitia.android.im.core.request;

/**
 * Member verify payload: chat room id, opcode, user name, verify content and verify ticket.
 */
public class VerifyChatRoomMemberRequest extends Request {
    public long iChatRoomId;
    public long iOpcode;
    public String pcUserName;
    public String pcVerifyContent;
    public String pcVerifyMemberTicket;
}
