/*
 * Response subclass for one history sync step: a continue flag, MsgSeqResp entries, and a CmdList
 * that starts as a new instance.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CmdList;
import com.syvitia.android.im.core.model.MsgSeqResp;

public class SyncHistoryMsgResponse extends Response {
    public long iContinueFlag;
    public MsgSeqResp[] ptSeqList;
    public CmdList tCmdList = new CmdList();
}
