/*
 * Array of command results, with its count carried in a separate long field.
 */
package com.syvitia.android.im.core.model;

public class OpCmdRespList {
	public OpCmdResp[]	ptList;
	public long	iCount;

}
