/*
 * Gets info on activity llActivityId in a chat room.
 */
package com.syvitia.android.im.core.request;

public class GetActivityInfoRequest extends Request {
    public long iChatRoomId;
    public String llActivityId;
}
