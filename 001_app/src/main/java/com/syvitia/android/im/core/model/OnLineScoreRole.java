/*
 * Scoring rule holding a long limit and an int score awarded each time.
 */
package com.syvitia.android.im.core.model;

public class OnLineScoreRole {
	/**
	 * 每日最多积分次数,0表示无限制
	 */
	public long	iTimeLen;
	/**
	 * 每次积分分数
	 */
	public int	iScore;

}
