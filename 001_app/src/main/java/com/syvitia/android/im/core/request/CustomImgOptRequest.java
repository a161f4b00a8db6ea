package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SimpleCollectionReq;

public class CustomImgOptRequest extends Request {
    public int iCount;
    public long iOpt;
    public String pcCustomImgId;
    public SimpleCollectionReq[] ptList;
}
