package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class AskCommentResponse extends Response {
    public long iCommentId;
    public long iReplyCommentId;
    public String llId;
    public String pcClientId;
    public SKBuiltinString_t tCommentContent = new SKBuiltinString_t();
}
