package com.syvitia.android.im.core.request;

/**
 * Notice paging payload: chat room id, current id and page size.
 */
public class SyncChatRoomNoticeByPageRequest extends Request {
    public long iChatRoomId;
    public long iCurId;
    public long iPageSize;
}
