/*
 * Name, nickname and two image URLs for one inviting user.
 */
package com.syvitia.android.im.core.model;

//活动邀请人信息
public class InviteUser {
	public String pcUserName;
	public String pcNickName;
	public String pcSmallImg;
	public String pcBigImg;

}
