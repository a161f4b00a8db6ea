package com.syvitia.android.im.core.request;

public class GetNewContentReplyCommentsRequest extends Request {
    public String iCommentId;
    public int iSkip;
    public long iTake;
    public long llContentId;
}
