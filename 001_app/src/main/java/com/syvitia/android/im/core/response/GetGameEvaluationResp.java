package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleCollectionReq;

public class GetGameEvaluationResp extends Response {
    public int iNextSkip;
    public SimpleCollectionReq[] ptList;
}
