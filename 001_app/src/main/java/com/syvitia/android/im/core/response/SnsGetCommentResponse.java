package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class SnsGetCommentResponse extends Response {
    public int iNextSkip;
    public long iType;
    public String llId;
    public SKBuiltinString_t[] ptCommentList;
}
