package com.syvitia.android.im.core.request;

/**
 * Request payload with a maximum mention sequence value and a mention type code.
 */
public class GetVideoMentionMsgReq extends Request {
    public long iMentionMaxSeq;
    public long iMentionType;
}
