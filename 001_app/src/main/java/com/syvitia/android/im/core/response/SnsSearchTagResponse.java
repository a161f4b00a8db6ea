package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class SnsSearchTagResponse extends Response {
    public long iHitCount;
    public int iNextSkip;
    public SKBuiltinString_t[] ptList;
    public SKBuiltinString_t[] ptRecommedTagList;
}
