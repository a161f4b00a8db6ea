package com.syvitia.android.im.core.response;

public class InformationCommentResp extends Response {
    public int iCommentCount;
    public String iCommentId;
    public long iLikeCount;
    public String iReplyCommentId;
    public long llInfoId;
}
