package com.syvitia.android.im.core.request;

/**
 * The comments before and after one comment of a content.
 */
public class GetNewContentNearByCommentRequest extends Request {
	public String llId;
	public long iCommentId;
	public long iBeforeTake;
	public long iAfterTake;
}
