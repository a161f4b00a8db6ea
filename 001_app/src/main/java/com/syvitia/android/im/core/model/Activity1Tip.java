/*
 * Plain record of one activity tip; every field starts null or zero.
 */
package com.syvitia.android.im.core.model;

/**
 * 活动1Tip 信息
 */

public class Activity1Tip {
	public long iOpen;
	public String pcVk;
	public String pcSms;
	public String pcTip1;
	public String pcTip2;
	public String pcTip3;
	public String pcTip4;
}
