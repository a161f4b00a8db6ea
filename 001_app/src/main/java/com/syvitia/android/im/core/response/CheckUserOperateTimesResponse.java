package com.syvitia.android.im.core.response;

/**
 * Total and used operation counts, both longs.
 */
public class CheckUserOperateTimesResponse extends Response {
    public long iTotalCount;
    public long iUsedCount;
}
