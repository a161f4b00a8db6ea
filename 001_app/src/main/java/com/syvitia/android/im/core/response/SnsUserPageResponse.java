package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsObject;

/**
 * A page of one user's moments and how many the user has in all.
 */
public class SnsUserPageResponse extends Response {
	public long iNewRequestTime;
	public long iObjectTotalCount;
	public SnsObject[] ptObjectList;
}
