package com.syvitia.android.im.core.model;

/**
 * 推广活动数据
 */

public class Activity1 {
	public long iBeginTime; // 活动区间开始时间
	public long iEndTime; // 活动区间结束时间
	public long iIsInvited; // 是否已被邀请，0没被邀请 1已被邀请
	public long iInvitorValid; // 邀请人是否通过审核，只有审核通过才算有效
	public long iRegTime; // 注册时间
	public String pcInvitor; // 邀请人
	public String pcFirstInvitor; // 第一个邀请人
	public long iTipCount; // 邀请大咖地址迭代
	/**
	 * Starts null; nothing here keeps iTipCount equal to this array's length.
	 */
	public Activity1Tip[] ptTipList; 

}
