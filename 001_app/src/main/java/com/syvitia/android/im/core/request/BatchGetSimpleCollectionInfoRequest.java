package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SimpleCollectionReq;

public class BatchGetSimpleCollectionInfoRequest extends Request {
    public int iCount;
    public SimpleCollectionReq[] ptList;
}
