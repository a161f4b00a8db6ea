/*
 * One page of game-pack items, with a skip offset and a page size for further paging.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GamePackBelongItem;

public class GetGamePackListResp extends Response{
	public long  iNextSkip;       //返回指定成员之后的成员列表
	public long				iCount; //后续返回的每页成员数量
	public GamePackBelongItem[] ptList;

}
