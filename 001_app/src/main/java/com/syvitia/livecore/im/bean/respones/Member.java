/*
 * One studio member: account, gag expiry, status code and optional room statistics.
 */
package com.syvitia.livecore.im.bean.respones;

public class Member {
    //A成员
    public long Uin;
    public int	GagExpire;
    public int	Status;
    //房间的统计信息
    public StudioInfo StudioStatisticsInfo;
}
