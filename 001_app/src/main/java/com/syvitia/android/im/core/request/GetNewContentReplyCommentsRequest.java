package com.syvitia.android.im.core.request;

public class GetNewContentReplyCommentsRequest extends Request {
    public long iCommentId;
    public int iSkip;
    public long iTake;
    public String llContentId;
}
