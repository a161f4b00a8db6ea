/*
 * Four longs, each 0 until set, and no methods.
 */
package com.syvitia.android.im.core.model;

public class SimpleFenneVanInfo {
    public long iFenneVanId;
    public long iHeartbeatTimespan;
    public long iMemberCount;
    public long iMemberStatus;
}
