/*
 * Carries one chat room verification: room id, user name, verify text and ticket.
 */
package com.syvitia.android.im.core.model;

public class VerifyChatRoom {
    public long iChatRoomId;
    public String pcUserName;
    public String pcVerifyContent;
    public String pcVerifyMemberTicket;
}
