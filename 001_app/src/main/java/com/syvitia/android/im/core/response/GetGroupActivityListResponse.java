package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleGroupActivityInfo;

/**
 * SimpleGroupActivityInfo list with two longs, iCount and iTotalCount.
 */
public class GetGroupActivityListResponse extends Response {
    public long iCount;
    public long iTotalCount;
    public SimpleGroupActivityInfo[] ptActivityInfoList;
}
