package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class BatchGetSimpleCollectionInfoRequest extends Request {
    public long iCount;
    public SKBuiltinString_t[] ptList;
}
