/*
 * One user's game evaluation; the id is a String, while the points, likes and like flag are longs.
 */
package com.syvitia.android.im.core.model;

/**
 * 游戏评价
 */
public class GameEvaluation {
	public String llEvalutionId;
	public String pcUserName;
	public String pcNickName;
	public String pcHeadImg;
	public String pcContent;
	public long iAddPoints;
	public long iLinkCount;//点赞数
	public long iLikeFlag;//是否已点赞,MM_FALSE-未点赞,MM_TRUE-已点赞
}
