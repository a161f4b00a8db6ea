package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleCollectionReq;

public class AskLineResponse extends Response {
    public int iCount;
    public int iSkip;
    public SimpleCollectionReq[] ptList;
}
