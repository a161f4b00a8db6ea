package com.syvitia.android.im.core.request;

/**
 * One operation on a comment or reply of a live's video; iOpType as VideoOpResp lists them.
 */
public class VideoOpReq extends Request {
    public long iCommentId;
    public long iLiveId;
    public long iOpType;
    public long iReplyCommentId;
    public long iReportReason;
    public long iVideoId;
    public String pcClientId;
}
