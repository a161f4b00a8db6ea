package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleCollectionReq;

public class RecommendTopGamerResp extends Response {
    public SimpleCollectionReq[] ptList;
}
