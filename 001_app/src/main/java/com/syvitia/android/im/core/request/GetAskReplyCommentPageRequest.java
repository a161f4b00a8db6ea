/*
 * Pages replies to one comment of ask llId from offset iSkip.
 */
package com.syvitia.android.im.core.request;

public class GetAskReplyCommentPageRequest extends Request {
    public long iCommentId;
    public long iSkip;
    public String llId;
}
