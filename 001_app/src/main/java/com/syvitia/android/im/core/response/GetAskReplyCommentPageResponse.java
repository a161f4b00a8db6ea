package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetAskReplyCommentPageResponse extends Response {
    public int iNextSkip;
    public int iSkip;
    public SKBuiltinString_t[] ptReplyList;
}
