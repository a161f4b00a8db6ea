/*
 * Games matched by a tag query; iTotalCount can exceed iCount because only part of the matches is
 * sent back.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameCategory;

public class GetGameListByGameTagResponse extends Response{
	public long 			iNextSkip;			//表明列表跳过的数目（GETTYPE=2时使用）
	/**
	 * The C-style brackets still declare a GameCategory array, the same as GameCategory[].
	 */
	public GameCategory 	ptGameList[];		//游戏列表
	public long 			iTotalCount;			//查询到的游戏总数量（包括不发送的用普通话匹配上的拼音不匹配的游戏）
	public long 			iCount;             //当前发送的游戏数量，最多为iSize(默认200个)
}
