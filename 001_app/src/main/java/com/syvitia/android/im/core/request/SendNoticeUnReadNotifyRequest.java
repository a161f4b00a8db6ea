package com.syvitia.android.im.core.request;

/**
 * Request payload naming one chat room by numeric id, zero by default.
 */
public class SendNoticeUnReadNotifyRequest extends Request {
    public long iChatRoomId;
}
