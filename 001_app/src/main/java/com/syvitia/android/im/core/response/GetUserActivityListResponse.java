/*
 * SimpleUserActivityInfo entries with a count and a new current activity id held as a String.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleUserActivityInfo;

public class GetUserActivityListResponse extends Response {
    public long iCount;
    public String llNewCurActivityId;
    public SimpleUserActivityInfo[] ptActivityInfoList;
}
