package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetGameEvaluationResp extends Response {
    public int iNextSkip;
    public SKBuiltinString_t[] ptList;
}
