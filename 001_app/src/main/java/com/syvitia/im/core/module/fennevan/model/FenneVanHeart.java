/*
 * Mutable record of one heartbeat: id, beat time, gap since the previous beat, member status.
 */
package com.syvitia.im.core.module.fennevan.model;

public class FenneVanHeart {
    public long lFennevanId;
    /**
     * 当前心跳的时间戳
     */
    public long lLastTime;
    /**
     * 当前两次心跳之间的时间
     */
    public long lHeartBeatSpanTime;
    public int iMemberStatus;
}
