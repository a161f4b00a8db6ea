/*
 * Launch-page entry with id, name, begin and end times, display duration, two image urls with
 * matching MD5 strings, and a jump parameter.
 */
package com.syvitia.android.im.core.model;

public class StartPage {
	public long	iPageId;
	public String	pcName;
	public long	iBeginTime;
	public long	iEndTime;
	/**
	 * 显示时间,单位:秒
	 */
	public long	iShowTime;
	public String	pcImgUrl1;
	public String	pcImgUrl2;
	public String	pcImgMd51;
	public String	pcImgMd52;
	public String	pcJumpParam;

}
