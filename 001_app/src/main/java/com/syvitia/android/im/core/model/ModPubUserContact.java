/*
 * Holds a user name with a pair of long bit fields, a mask and a value.
 */
package com.syvitia.android.im.core.model;

public class ModPubUserContact {
	public String	pcUserName;
	public long	iBitMask;
	public long	iBitVal;

}
