package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsCommentInfo;

/**
 * A page of a content's comments and a page of its hot comments, with the offsets of the next
 * pages and the totals.
 */
public class GetNewContentCommentResponse extends Response {
	public String llId;
	public long iNextSkip;
	public long iHotSkip;
	public long iNextHotSkip;
	/** Count for ptCommentList. */
	public long iCommentCount;
	/** Count for ptHotCommentList. */
	public long iHotCommentCount;
	public long iTotalCommentCount;
	public long iTotalHotCommentCount;
	public long iTotalAward;
	public SnsCommentInfo[] ptCommentList;
	public SnsCommentInfo[] ptHotCommentList;
}
