package com.syvitia.android.im.core.model;

public class LiveUserInfoList {
    public SKBuiltinString_t[] ptAnchorList;
    public SKBuiltinString_t[] ptNormalList;
}
