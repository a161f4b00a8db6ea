package com.syvitia.android.im.core.request;

public class GetNewContentSpecifyReplyCommentRequest extends Request {
    public String iCommentId;
    public String iReplyCommentId;
    public long llContentId;
}
