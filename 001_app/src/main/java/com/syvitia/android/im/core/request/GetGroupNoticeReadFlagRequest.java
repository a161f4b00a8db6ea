/*
 * Sends a notice read flag for one chat room.
 */
package com.syvitia.android.im.core.request;

public class GetGroupNoticeReadFlagRequest extends Request {
    public long iChatRoomId;
    public long iReadFlag;
}
