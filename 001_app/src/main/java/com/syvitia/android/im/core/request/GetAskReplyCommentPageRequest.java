package com.syvitia.android.im.core.request;

public class GetAskReplyCommentPageRequest extends Request {
    public String iCommentId;
    public int iSkip;
    public long llId;
}
