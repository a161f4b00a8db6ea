/*
 * Sign-in summary holding two skip values, three counts, and two arrays: score objects and sign-in
 * records, both null until assigned.
 */
package com.syvitia.android.im.core.model;

public class SignModel {
	public long	iSignScoreSkip;
 	public long	iSignRecordSkip;	
	public long	iScoreCount;			//游戏积分个数
	public long	iMaxSignScoreCount;    //最多显示多少个游戏
	public long	iTodaySignCount;		//当日签到数
	public SignScore []arrSignScore;			//游戏积分对象
	public SignInRecord arrSignInRecord[];//签到记录
}
