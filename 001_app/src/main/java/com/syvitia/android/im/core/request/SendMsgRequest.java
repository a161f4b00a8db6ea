package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.MicroMsgRequest;

/**
 * Batch send payload: an array of MicroMsgRequest items and a count set separately.
 */
public class SendMsgRequest extends Request {
    public long iCount;
    public MicroMsgRequest[] ptList;
}
