package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetGameCommunityBlackListResp extends Response {
    public long iCount;
    public int iNextSkip;
    public SKBuiltinString_t[] ptList;
}
