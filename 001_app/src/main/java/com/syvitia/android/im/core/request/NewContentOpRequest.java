package com.syvitia.android.im.core.request;

public class NewContentOpRequest extends Request {
    public String iCommentId;
    public long iOpType;
    public String iReplyCommentId;
    public long iReportReason;
    public long iSource;
    public long llContentId;
    public String pcClientId;
}
