package com.syvitia.android.im.core.request;

/**
 * A page of a tag's moments in the order iSortType names.
 */
public class SnsTagPageByHotnessRequest extends Request {
	public String llTagId;
	public long iGameId;
	public long iSortType;
	public String pcLang;
	public String pcUserName;
	public long iSkip;
}
