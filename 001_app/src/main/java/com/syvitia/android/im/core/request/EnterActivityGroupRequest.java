/*
 * Enters the group of activity llActivityId in a chat room.
 */
package com.syvitia.android.im.core.request;

public class EnterActivityGroupRequest extends Request {
    public long iChatRoomId;
    public String llActivityId;
}
