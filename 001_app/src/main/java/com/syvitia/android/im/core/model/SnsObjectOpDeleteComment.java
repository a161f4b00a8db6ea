package com.syvitia.android.im.core.model;

/**
 * Extension of a comment's delete operation (type 4).
 */
public class SnsObjectOpDeleteComment {
	public int iCommentId;
	public String pcClientId;
}
