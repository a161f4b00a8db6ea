/*
 * Records one reader of a notice: user name, nickname, small head image url and read flag.
 */
package com.syvitia.android.im.core.model;

public class NoticeReadItem {
	public String	pcUserName;
	public String	pcNickName;
	public String	pcSmallHeadImgUrl;
	/**
	 * 0:未读,1:已读
	 */
	public long	iReadFlag;

}
