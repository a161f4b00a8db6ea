package com.syvitia.android.im.core.request;

/**
 * Location query payload: latitude and longitude doubles, fetch and skip counts, an index, an
 * opcode and a focus game String.
 */
public class LbsRequest extends Request {
    public double dLatitude;
    public double dLongitude;
    public long iFetchCount;
    public long iIndex;
    public long iOpCode;
    public long iSkipCount;
    public String pcFocusGame;
}
