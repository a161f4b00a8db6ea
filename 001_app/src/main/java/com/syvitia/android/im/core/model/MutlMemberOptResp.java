/*
 * Per-member outcome that pairs a user name with its integer return code.
 */
package com.syvitia.android.im.core.model;

public class MutlMemberOptResp {
	public String	pcUserName;
	public int	iRet;

}
