package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsObject;

/**
 * A page of an activity's moments and how many it has in all.
 */
public class SnsActivityPageResponse extends Response {
	public long iObjectTotalCount;
	public SnsObject[] ptObjectList;
}
