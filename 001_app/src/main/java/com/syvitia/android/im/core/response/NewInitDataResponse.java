package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;

/**
 * One batch of the first full sync: the data (ptCmdList), the packed sync key reached
 * (tCurrentSynckey) and whether more batches follow (iContinueFlag).
 */
public class NewInitDataResponse extends Response {
	public CmdItem[] ptCmdList;
	public SKBuiltinBuffer_t tCurrentSynckey = new SKBuiltinBuffer_t();
	public long iContinueFlag;
	public long iScene;
}
