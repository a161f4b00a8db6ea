package com.syvitia.android.im.core.request;

public class GetInfoSpecifyReplyCommentReq extends Request {
    public String iCommentId;
    public String iReplyCommentId;
    public long llInfoId;
}
