package com.syvitia.android.im.core.response;

/**
 * Answer to a comment on a content.
 */
public class NewContentCommentResponse extends Response {
	public String llContentId;
	public long iCommentId;
	public long iLikeCount;
}
