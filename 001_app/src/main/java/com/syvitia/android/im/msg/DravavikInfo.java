/*
 * Plain record of an id, a parent id and reserved fields, collected by GetDravavikListResponse.
 */
package com.syvitia.android.im.msg;

public class DravavikInfo
{
	public long iDravavikId;
	public long iDravavikParentId;
	public long iReserve;
	public String pcReserve;
}
