/*
 * One page of community admin applications; iNextSkip is the offset to ask for next.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CommunityAdminApply;

public class GetCommunityAdminApplyResponse extends Response{
	public long 					iCount;				//数据列表数量
	public CommunityAdminApply[] 	ptList;				//数据列表
	public long 					iNextSkip;
}
