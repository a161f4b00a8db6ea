package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetCardRankListResp extends Response {
    public int iCount;
    public SKBuiltinString_t[] ptRankList;
}
