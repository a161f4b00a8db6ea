/*
 * Groups live tags of one type with a separate count field.
 */
package com.syvitia.android.im.core.model;

public class GameLiveTagItem {
	public long iType;//0-所有标签，1-游戏标签
	public long iCount;
	public GameLiveTagInfo[] ptList;

}
