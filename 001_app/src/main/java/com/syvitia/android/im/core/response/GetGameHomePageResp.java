/*
 * One game home-page list with its reported count, and nothing else beyond Response.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameHomePageData;

/**
 * 获取游戏主页信息回包
 */
public class GetGameHomePageResp extends Response {
	public long iCount;                   //返回的游戏列表总数量
	public GameHomePageData[] ptList;     //返回的游戏列表
}
