package com.syvitia.android.im.core.model;

/**
 * 游戏包基础信息
 */

public class GBCGamePkgInfo {
	/**
	 * Both ids are Strings, not longs, and start null.
	 */
	public String pcGamePkgId;//游戏包ID
	public String pcGameName;//游戏包名
}
