package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleCollectionReq;

public class CustomImgGetResponse extends Response {
    public int iCount;
    public long iIsNewestFlag;
    public long iNewestTime;
    public int iNextSkip;
    public SimpleCollectionReq[] ptList;
}
