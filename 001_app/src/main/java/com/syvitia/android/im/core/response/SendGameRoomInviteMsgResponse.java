/*
 * Response subclass that holds two invite text strings, pcGroupInviteContent and pcInviteContent.
 */
package com.syvitia.android.im.core.response;

public class SendGameRoomInviteMsgResponse extends Response {
    public String pcGroupInviteContent;
    public String pcInviteContent;
}
