/*
 * Top gamers recommended for a game, with a count.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.TopGamer;

public class RecommendTopGamerByGameIdResponse extends Response {
	public long     iCount; //推荐列表数量
	public TopGamer[] ptList; //推荐列表
}
