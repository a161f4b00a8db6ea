/*
 * Joins a chat room by QR code, with the code's creation time and the inviter.
 */
package com.syvitia.android.im.core.request;

public class EnterGroupByQrcodeRequest extends Request {
    public long iChatRoomId;
    public long iCreateQrcodeTime;
    public String pcInviteUserName;
}
