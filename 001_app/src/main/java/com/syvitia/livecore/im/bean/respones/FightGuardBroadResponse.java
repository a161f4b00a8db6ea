package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

/**
 * 抢占守护
 */
public class FightGuardBroadResponse extends JniResponse {
	/**
	 * luser, laccess and username describe the displaced guard; userid, coin, lv, nickname and
	 * avtar describe the new one.
	 */
	public int userid;		// 新抢占守护的用户ID
	public int price;        // 新抢占守护的价格, -1：白银，1:黄金
	public int expire;		// 他被抢占的时候，代表的是原本到期时间
	public int access;      // 他被抢占的时候，代表的是加入守护增加的经验
	public int luser;		// 原守护用户，用户ID
	public int laccess;     // 原守护用户，被取消的经验，同时到期时间设为0
	public int coin;        // 新守护用户，余额
	public int lv;        // 新守护用户，经验
	public String nickname;// 新守护用户，昵称
	public String username;// 原守护用户，用户名称
    public String avtar;   // 新守护用户，用户头像
}
