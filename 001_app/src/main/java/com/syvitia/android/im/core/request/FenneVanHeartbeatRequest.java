package com.syvitia.android.im.core.request;

public class FenneVanHeartbeatRequest extends Request {
    public int iCount;
    public long[] piUinList;
}
