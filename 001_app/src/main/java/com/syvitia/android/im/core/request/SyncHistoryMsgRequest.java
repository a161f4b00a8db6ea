package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.MsgSeqReq;

/**
 * History sync payload: an array of MsgSeqReq entries and a count set separately.
 */
public class SyncHistoryMsgRequest extends Request {
    public long iSeqCount;
    public MsgSeqReq[] ptSeqList;
}
