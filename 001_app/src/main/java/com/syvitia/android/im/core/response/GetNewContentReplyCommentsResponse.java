package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetNewContentReplyCommentsResponse extends Response {
    public int iNextSkip;
    public int iSkip;
    public String pcEditorUserName;
    public SKBuiltinString_t[] ptReplyList;
    public SKBuiltinString_t tSnsComment = new SKBuiltinString_t();
}
