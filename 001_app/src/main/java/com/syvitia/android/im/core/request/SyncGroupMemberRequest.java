package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class SyncGroupMemberRequest extends Request {
    public long iScene;
    public SKBuiltinString_t tMemberKeyBuf = new SKBuiltinString_t();
}
