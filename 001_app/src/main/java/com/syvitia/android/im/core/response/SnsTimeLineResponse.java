package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsObject;

/**
 * A page of the timeline: its moments and the time to send with the next request.
 */
public class SnsTimeLineResponse extends Response {
	public long iNewRequestTime;
	/** Count for ptObjectList. */
	public long iObjectCount;
	public SnsObject[] ptObjectList;
}
