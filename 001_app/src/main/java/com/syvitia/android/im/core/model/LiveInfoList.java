package com.syvitia.android.im.core.model;

public class LiveInfoList {
    public SKBuiltinString_t[] ptRoomList;
    public SKBuiltinString_t[] ptVideoList;
}
