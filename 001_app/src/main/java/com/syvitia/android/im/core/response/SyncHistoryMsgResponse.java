package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CmdList;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class SyncHistoryMsgResponse extends Response {
    public long iContinueFlag;
    public SKBuiltinString_t[] ptSeqList;
    public CmdList tCmdList = new CmdList();
}
