package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SimpleCollectionReq;

public class SnsSearchTagResponse extends Response {
    public long iHitCount;
    public int iNextSkip;
    public SimpleCollectionReq[] ptList;
    public SKBuiltinString_t[] ptRecommedTagList;
}
