/*
 * One player's entry in the dice game: identity, spend, win state, dice count and creation time.
 */
package com.syvitia.android.im.core.model;

/**
 * 拼点小游战 参与玩家信息
 */

public class DiceGameMemberInfo {
	public String pcUserName;
	public String pcNickName;
	public String pcSmallImgUrl;
	public long iPointSpent;//已买次数
	public long iWinStatus;//输赢状态，0表示未开奖
	
	public long iDice;//骰子个数
	public long iCreateTime;
}
