package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetCardRankListResp extends Response {
    public long iCount;
    public SKBuiltinString_t[] ptRankList;
}
