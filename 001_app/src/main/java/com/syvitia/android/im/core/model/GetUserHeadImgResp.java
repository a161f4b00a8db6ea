/*
 * Return code plus one user's name, nickname and two head image URLs.
 */
package com.syvitia.android.im.core.model;

public class GetUserHeadImgResp {
	public int iRet;
	public String pcUserName;
	public String pcSmallHeadImgUrl;
	public String pcBigHeadImgUrl;
    public String pcNickName;
}
