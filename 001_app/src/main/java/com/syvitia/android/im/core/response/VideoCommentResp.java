package com.syvitia.android.im.core.response;

public class VideoCommentResp extends Response {
    public int iCommentCount;
    public String iCommentId;
    public long iLikeCount;
    public String iReplyCommentId;
}
