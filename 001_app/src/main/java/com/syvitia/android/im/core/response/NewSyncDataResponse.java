package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CmdList;
import com.syvitia.android.im.core.model.OpCmdRespList;
import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;

/**
 * The changes since the sent sync key (tCmdList), the new packed sync key (tKeyBuf), the results
 * of the sent op log (tOpCmdResp), and the selector bits still to sync (iContinueFlag).
 */
public class NewSyncDataResponse extends Response {
	public CmdList tCmdList = new CmdList();
	public SKBuiltinBuffer_t tKeyBuf = new SKBuiltinBuffer_t();
	public OpCmdRespList tOpCmdResp = new OpCmdRespList();
	public long iContinueFlag;
}
