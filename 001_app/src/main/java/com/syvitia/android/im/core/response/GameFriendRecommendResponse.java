/*
 * Recommended friend items for one game; iCount holds the count reported for that array.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameFriendItem;

public class GameFriendRecommendResponse extends Response {
	public long 						iGameId;		//游戏id
	public long 						iCount; 		//ptRecommendLis列表数量
	public GameFriendItem[] 			ptRecommendList;	//开始游戏朋友推荐
}
