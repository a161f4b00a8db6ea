package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetNewContentReplyCommentsResponse extends Response {
    public int iNextSkip;
    public long iSkip;
    public String pcEditorUserName;
    public AskReplyCommentInfo[] ptReplyList;
    public SKBuiltinString_t tSnsComment = new SKBuiltinString_t();
}
