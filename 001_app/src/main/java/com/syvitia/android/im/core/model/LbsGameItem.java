/*
 * A game id with its small image URL.
 */
package com.syvitia.android.im.core.model;

//lbs游戏
public class LbsGameItem {
	public long iGameBelongId;
	public String pcGameSmallImgUrl;
}
