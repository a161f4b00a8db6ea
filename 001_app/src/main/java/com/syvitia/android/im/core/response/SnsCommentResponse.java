package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsObject;

/**
 * Answer to a comment (or reply, or like) on a moment: the new comment's id and the moment as it
 * stands now.
 */
public class SnsCommentResponse extends Response {
	public long iCommentId;
	public long iReplyCommentId;
	public long iLikeCount;
	public String pcClientId;
	public SnsObject tSnsObject;
	/** 1: today's like task is finished. */
	public long iIsLikeTaskFinish;
	public String pcUserDailyLikeProcess;
}
