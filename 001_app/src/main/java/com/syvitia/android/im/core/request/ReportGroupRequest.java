package com.syvitia.android.im.core.request;

/**
 * Group report payload: chat room id, report reason code and report time.
 */
public class ReportGroupRequest extends Request {
    public long iChatRoomId;
    public long iReportReason;
    public long iReportTime;
}
