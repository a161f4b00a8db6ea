/*
 * Recommended top-gamer list together with its reported length.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.TopGamer;

public class GetRecommendTopGamerResponse extends Response {
	public long 		iTopGamerCount;		//高玩推荐列表数量
	public TopGamer[] ptTopGamerList;	//高玩推荐列表
}
