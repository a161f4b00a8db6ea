package com.syvitia.android.im.core.request;

public class GetInformationReplyCommentsReq extends Request {
    public String iCommentId;
    public int iSkip;
    public long iTake;
    public long llInfoId;
}
