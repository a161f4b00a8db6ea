package com.syvitia.android.im.core.model;

/**
 * 0xFF (255) sets every low bit, so it includes both 0x01 and 0x02.
 */
public class PermissionItem {
	/**
	 * 权限条目
	 */
	public long	iPermissionType;

	/**
	 * 申请权限类型:REQUIRE_PERMISSION_ALL = 0xFF, 
	 * REQUIRE_PERMISSION_TITLE = 0x01, 
	 * REQUIRE_PERMISSION_DETAILE = 0x02,
	 */
	public int	iTitleType;

}
