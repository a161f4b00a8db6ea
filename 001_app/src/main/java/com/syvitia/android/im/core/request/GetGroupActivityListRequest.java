/*
 * Pages a chat room's activities from llCurActivityId by page size.
 */
package com.syvitia.android.im.core.request;

public class GetGroupActivityListRequest extends Request {
    public long iChatRoomId;
    public long iPageSize;
    public String llCurActivityId;
}
