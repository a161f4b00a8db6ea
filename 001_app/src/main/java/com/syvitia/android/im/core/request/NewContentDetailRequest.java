package com.syvitia.android.im.core.request;

/**
 * One content (moment) with its details.
 */
public class NewContentDetailRequest extends Request {
	public String llId;
}
