package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetCommentByCommentIdResp extends Response {
    public long iBackMore;
    public SKBuiltinString_t[] ptCommentList;
}
