package com.syvitia.android.im.core.request;

/**
 * A page of a content's comments, with a page of its hot comments.
 */
public class GetNewContentCommentRequest extends Request {
	public String llId;
	public long iType;
	public long iSkip;
	public long iTake;
	public long iHotSkip;
	public long iHotTake;
}
