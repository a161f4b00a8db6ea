package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;

/**
 * Syncs the contents of one kind (iType) of a room from the sync key in tKeyBuf.
 */
public class ContentSyncRequest extends Request {
	public long iInitFlag;
	public long iSelector;
	public long iRoomId;
	public long iType;
	public SKBuiltinBuffer_t tKeyBuf = new SKBuiltinBuffer_t();
}
