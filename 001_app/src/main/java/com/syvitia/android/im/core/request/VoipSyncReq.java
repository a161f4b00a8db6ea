/*
 * Sync request for a call room, with a selector, room id and key. Its key buffer starts as an
 * empty instance, not null.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;

public class VoipSyncReq extends Request {
    public long iRoomId;
    public long iSelector;
    public String pcRoomKey;
    public SKBuiltinBuffer_t tKeyBuf = new SKBuiltinBuffer_t();
}
