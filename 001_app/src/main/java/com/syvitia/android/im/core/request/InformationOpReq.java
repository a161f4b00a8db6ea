package com.syvitia.android.im.core.request;

public class InformationOpReq extends Request {
    public String iCommentId;
    public long iOpType;
    public String iReplyCommentId;
    public long iReportReason;
    public long llInfoId;
    public String pcClientId;
}
