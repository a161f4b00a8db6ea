package com.syvitia.android.im.core.request;

/**
 * Points report payload: online time length, score type and a system time value.
 */
public class ReportAddPointsRequest extends Request {
    public long iOnLineTimeLen;
    public long iScoreType;
    public long iSysTime;
}
