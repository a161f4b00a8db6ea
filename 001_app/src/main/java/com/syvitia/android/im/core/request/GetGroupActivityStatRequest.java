/*
 * Gets activity stats of a chat room over iPostDays, with a creator flag.
 */
package com.syvitia.android.im.core.request;

public class GetGroupActivityStatRequest extends Request {
    public long iChatRoomId;
    public long iCreatorFlag;
    public long iPostDays;
}
