package com.syvitia.android.im.core.model;

public class SimpleFenneVanInfo {
    public long iFenneVanId;
    public long iHeartbeatTimespan;
    public int iMemberCount;
    public long iMemberStatus;
}
