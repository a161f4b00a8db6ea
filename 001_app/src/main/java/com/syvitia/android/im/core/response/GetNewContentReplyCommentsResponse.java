package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

public class GetNewContentReplyCommentsResponse extends Response {
    public int iNextSkip;
    public int iSkip;
    public String pcEditorUserName;
    public SnsReplyCommentInfo[] ptReplyList;
    public SKBuiltinString_t tSnsComment = new SKBuiltinString_t();
}
