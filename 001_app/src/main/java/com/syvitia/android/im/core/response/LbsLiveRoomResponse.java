package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class LbsLiveRoomResponse extends Response {
    public long iCount;
    public long iSkipCount;
    public SKBuiltinString_t[] ptRoomList;
}
