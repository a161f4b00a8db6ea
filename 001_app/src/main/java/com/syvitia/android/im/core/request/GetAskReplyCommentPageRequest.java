package com.syvitia.android.im.core.request;

public class GetAskReplyCommentPageRequest extends Request {
    public long iCommentId;
    public int iSkip;
    public String llId;
}
