/*
 * Pages replies to one comment of the content llContentId by skip and take.
 */
package com.syvitia.android.im.core.request;

public class GetNewContentReplyCommentsRequest extends Request {
    public long iCommentId;
    public long iSkip;
    public long iTake;
    public String llContentId;
}
