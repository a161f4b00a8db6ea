package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;

/**
 * Sync payload: init flag, room id, selector and a key buffer created at construction.
 */
public class SnsSyncRequest extends Request {
    public long iInitFlag;
    public long iRoomId;
    public long iSelector;
    public SKBuiltinBuffer_t tKeyBuf = new SKBuiltinBuffer_t();
}
