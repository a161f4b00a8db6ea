package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.FansItem;

/**
 * FansItem list plus next week and next month time values.
 */
public class FansListResponse extends Response {
    public long iNextMonthTime;
    public long iNextWeekTime;
    public FansItem[] ptList;
}
