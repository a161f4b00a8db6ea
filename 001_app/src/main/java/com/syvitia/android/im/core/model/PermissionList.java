/*
 * Array of permission items, with a count kept in its own field.
 */
package com.syvitia.android.im.core.model;

public class PermissionList {
	public PermissionItem[]	ptList;
	public long	iCount;

}
