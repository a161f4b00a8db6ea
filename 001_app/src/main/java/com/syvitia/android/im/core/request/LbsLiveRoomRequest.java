package com.syvitia.android.im.core.request;

public class LbsLiveRoomRequest extends Request {
    public long dLatitude;
    public long dLongitude;
    public long iFetchCount;
    public long iSkipCount;
}
