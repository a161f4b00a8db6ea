/*
 * Plain data holder pairing a mobile number and user name with an integer result code.
 */
package com.syvitia.android.im.core.model;

public class MobileContactResult {
	public String	pcMobile;
	public String	pcUserName;
	public int	iRet;

}
