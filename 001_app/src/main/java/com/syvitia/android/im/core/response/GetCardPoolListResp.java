package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetCardPoolListResp extends Response {
    public int iNextSkip;
    public long iToBeContinue;
    public SKBuiltinString_t[] ptAboutCardPoolList;
    public SKBuiltinString_t[] ptCardList;
}
