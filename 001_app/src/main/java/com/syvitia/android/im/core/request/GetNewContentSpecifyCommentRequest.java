package com.syvitia.android.im.core.request;

public class GetNewContentSpecifyCommentRequest extends Request {
    public String iCommentId;
    public long llContentId;
}
