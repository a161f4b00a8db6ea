package com.syvitia.android.im.core.request;

/**
 * Location paging payload: latitude and longitude as doubles, plus fetch and skip counts as longs.
 */
public class LbsLiveRoomRequest extends Request {
    public double dLatitude;
    public double dLongitude;
    public long iFetchCount;
    public long iSkipCount;
}
