/*
 * Response that carries an OS type string, a time value, a count and a list of DravavikInfo.
 * addDravavikInfoList appends to a list that starts empty, and iCount is kept apart from the list.
 */
package com.syvitia.android.im.msg;

import java.util.ArrayList;

public class GetDravavikListResponse extends BaseResponse
{
	public String pcOSType;
	public long maxTime;
	public int iCount;
	public ArrayList<DravavikInfo> dravavikInfoList = new ArrayList<DravavikInfo>();
	public void addDravavikInfoList(DravavikInfo dravavikInfo){
		dravavikInfoList.add(dravavikInfo);
	}
}
