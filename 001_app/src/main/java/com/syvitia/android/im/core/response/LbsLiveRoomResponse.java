package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class LbsLiveRoomResponse extends Response {
    public int iCount;
    public int iSkipCount;
    public SKBuiltinString_t[] ptRoomList;
}
