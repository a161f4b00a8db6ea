package com.syvitia.android.im.core.request;

/**
 * Operation payload on an info item: op type, comment and reply ids, report reason, info id and
 * client id.
 */
public class InformationOpReq extends Request {
    public long iCommentId;
    public long iOpType;
    public long iReplyCommentId;
    public long iReportReason;
    public String llInfoId;
    public String pcClientId;
}
