package com.syvitia.android.im.core.response;

/**
 * Answer to an operation (like, delete, ...) on a content's comment.
 */
public class NewContentOpResponse extends Response {
	public String llContentId;
	public long iCommentId;
	public long iLikeCount;
}
