/*
 * Deletes activities of a chat room by a string id list and its count.
 */
package com.syvitia.android.im.core.request;

public class DeleteActivityRequest extends Request {
    public long iChatRoomId;
    public long iCount;
    public String[] pllActivityList;
}
