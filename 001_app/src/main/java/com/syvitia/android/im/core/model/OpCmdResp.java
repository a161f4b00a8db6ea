/*
 * Return code for one operation command, keyed by its integer command id.
 */
package com.syvitia.android.im.core.model;

public class OpCmdResp {
	public int	iCmdId;
	public int	iRet;

}
