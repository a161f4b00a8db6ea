package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetUnReadInfoMentionCountResp extends Response {
    public SKBuiltinString_t[] ptList;
}
