package com.syvitia.android.im.core.request;

public class GetInfoSpecifyCommentReq extends Request {
    public String iCommentId;
    public long llInfoId;
}
