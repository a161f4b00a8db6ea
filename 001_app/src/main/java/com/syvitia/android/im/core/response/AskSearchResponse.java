package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class AskSearchResponse extends Response {
    public long iHitCount;
    public long iSkip;
    public SKBuiltinString_t[] ptList;
}
