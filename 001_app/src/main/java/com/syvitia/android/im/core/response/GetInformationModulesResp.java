package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleCollectionReq;

public class GetInformationModulesResp extends Response {
    public SimpleCollectionReq[] ptList;
}
