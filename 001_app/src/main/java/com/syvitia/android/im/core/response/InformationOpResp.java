package com.syvitia.android.im.core.response;

public class InformationOpResp extends Response {
    public String iCommentId;
    public long iLikeCount;
    public String iReplyCommentId;
    public long llInfoId;
}
