package com.syvitia.android.im.core.request;

/**
 * Operation payload on a content: op type, comment and reply ids, report reason, source, content
 * id and client id.
 */
public class NewContentOpRequest extends Request {
    public long iCommentId;
    public long iOpType;
    public long iReplyCommentId;
    public long iReportReason;
    public long iSource;
    public String llContentId;
    public String pcClientId;
}
