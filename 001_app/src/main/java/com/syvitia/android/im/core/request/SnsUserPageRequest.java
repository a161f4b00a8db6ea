package com.syvitia.android.im.core.request;

/**
 * A page of one user's moments, older than llMaxId ("0" for the newest).
 */
public class SnsUserPageRequest extends Request {
	public String pcFirstPageMd5;
	public String pcUsername;
	public String llMaxId;
	public String llMinFilterId;
	public long iReplyTime;
	public long iLastRequestTime;
	public long iSource;
	public long iType;
}
