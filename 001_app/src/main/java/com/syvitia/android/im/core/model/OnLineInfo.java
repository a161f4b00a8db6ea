/*
 * Online status record for one user name, with an int timestamp field.
 */
package com.syvitia.android.im.core.model;

public class OnLineInfo {
	public String	pcUserName;
	/**
	 * 在线状态:0-离线,1-在线
	 */
	public int	iOnline;
	/**
	 * 在线状态,需要的参数设置为1时返回对应的时间戳
	 */
	public int	iUpdateTime;
}
