package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

/**
 * 购买守护
 */
public class BuyGuardBroadResponse extends JniResponse {
    public int  userid;		// 用户ID
    /**
     * Here 0 and 1 mark the level, while FightGuardBroadResponse.price uses -1 and 1.
     */
    public int guard;      // 开通的守护 0：白银，1：黄金
    public int  month;		// 开通的时长
    public int coin;        // 剩余余额
    public int access;     // 守护的经验
    public int nums;          //是否是续费 0 第一次开通
}
