/*
 * Send result: creation time, an int message id, the client message id and media info.
 */
package com.syvitia.android.im.core.response;

public class NewSendMsgResponse extends Response {
    public long iCreateTime;
    public int iMsgId;
    public String pcClientMsgId;
    public String pcMediaInfo;
}
