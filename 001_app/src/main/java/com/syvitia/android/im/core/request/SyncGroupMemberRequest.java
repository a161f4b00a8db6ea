package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;

/**
 * Member sync payload: a scene code and a member key buffer built at construction.
 */
public class SyncGroupMemberRequest extends Request {
    public long iScene;
    public SKBuiltinBuffer_t tMemberKeyBuf = new SKBuiltinBuffer_t();
}
