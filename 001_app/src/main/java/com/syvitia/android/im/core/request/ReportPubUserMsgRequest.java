package com.syvitia.android.im.core.request;

/**
 * Message report payload: reason code, message id String and the user name it concerns.
 */
public class ReportPubUserMsgRequest extends Request {
    public long iReason;
    public String pcMsgId;
    public String pcUserName;
}
