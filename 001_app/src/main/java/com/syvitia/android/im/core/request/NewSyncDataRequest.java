package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.CmdList;
import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;

/**
 * Asks for what changed since the packed sync key in tKeyBuf, for the selector's kinds of data;
 * tOplog carries the client's own changes to the server.
 */
public class NewSyncDataRequest extends Request {
	public long iScene;
	public long iSelector;
	public SKBuiltinBuffer_t tKeyBuf = new SKBuiltinBuffer_t();
	public CmdList tOplog = new CmdList();
}
