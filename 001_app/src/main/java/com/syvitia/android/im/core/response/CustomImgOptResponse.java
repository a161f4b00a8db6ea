package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SimpleCollectionReq;

public class CustomImgOptResponse extends Response {
    public long iNewestTime;
    public SimpleCollectionReq[] ptList;
    public SKBuiltinString_t tMsgXml = new SKBuiltinString_t();
}
