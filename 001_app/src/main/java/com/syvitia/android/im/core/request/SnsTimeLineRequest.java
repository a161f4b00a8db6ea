package com.syvitia.android.im.core.request;

/**
 * A page of the user's moment timeline, older than llMaxId ("0" for the newest).
 */
public class SnsTimeLineRequest extends Request {
	public String pcFirstPageMd5;
	public String llMaxId;
	public String llMinFilterId;
	public long iLastRequestTime;
	public long iFlags;
}
