package com.syvitia.android.im.core.request;

public class LbsRequest extends Request {
    public long dLatitude;
    public long dLongitude;
    public long iFetchCount;
    public int iIndex;
    public long iOpCode;
    public int iSkipCount;
    public String pcFocusGame;
}
