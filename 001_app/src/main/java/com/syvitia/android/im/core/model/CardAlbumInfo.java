/*
 * Describes a card album, its cards, extra rewards, collect status and points reward; both arrays
 * start null.
 */
package com.syvitia.android.im.core.model;

public class CardAlbumInfo {  
	public long iCardAlbumId;
	public long iAlbumNo;
	public String pcAlbumName;
	public long iFlag;
	public long iCardCount;
	public CardInfo[] ptCardList;
	public long iExRewardCount;
	public ExReward[] ptExRewardList;
	public long iCollectStatus;//MM_TRUE-已收集，MM_FALSE-未收集
	public long iPointsReward;//算力值奖励
}
