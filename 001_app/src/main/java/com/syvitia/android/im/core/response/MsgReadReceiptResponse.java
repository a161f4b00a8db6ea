/*
 * A message id range given by a begin id and an end id.
 */
package com.syvitia.android.im.core.response;

public class MsgReadReceiptResponse extends Response {
    public long iBeginMsgId;
    public long iEndMsgId;
}
