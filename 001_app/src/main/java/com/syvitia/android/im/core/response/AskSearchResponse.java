package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleCollectionReq;

public class AskSearchResponse extends Response {
    public long iHitCount;
    public int iSkip;
    public SimpleCollectionReq[] ptList;
}
