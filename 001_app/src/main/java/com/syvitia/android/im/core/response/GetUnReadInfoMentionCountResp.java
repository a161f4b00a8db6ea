package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleCollectionReq;

public class GetUnReadInfoMentionCountResp extends Response {
    public SimpleCollectionReq[] ptList;
}
