/*
 * Pages history videos of a room and uid by page index and size.
 */
package com.syvitia.android.im.core.request;

public class GetHistoryVideReq extends Request {
    public long iCAUId;
    public long iPageIndex;
    public long iPageSize;
    public long iRoomId;
}
