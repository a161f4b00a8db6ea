/*
 * Holds one redeem code string; the class has no other state.
 */
package com.syvitia.android.im.core.model;

//批量领取礼包信息
public class GiftInfo {
	public String pcRewordCode;//领取成功礼包兑奖码
}
