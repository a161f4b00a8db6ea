package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleCollectionReq;

public class GetGameCommunityBlackListResp extends Response {
    public int iCount;
    public int iNextSkip;
    public SimpleCollectionReq[] ptList;
}
