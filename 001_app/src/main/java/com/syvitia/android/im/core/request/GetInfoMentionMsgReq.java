/*
 * Gets mention messages of one type, with a max mention sequence.
 */
package com.syvitia.android.im.core.request;

public class GetInfoMentionMsgReq extends Request {
    public long iMentionMaxSeq;
    public long iMentionType;
}
