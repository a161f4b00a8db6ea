package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsCommentInfo;

/**
 * Answer to a request for the comments around a given comment of a content.
 */
public class GetNewContentNearByCommentResponse extends Response {
	/** Count for ptCommentList. */
	public long iCommentCount;
	public SnsCommentInfo[] ptCommentList;
}
