package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SnsUserTag;

public class SnsSearchTagResponse extends Response {
    public long iHitCount;
    public int iNextSkip;
    public SKBuiltinString_t[] ptList;
    public SnsUserTag[] ptRecommedTagList;
}
