package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetNewContentReplyCommentsResponse extends Response {
    public int iNextSkip;
    public long iSkip;
    public String pcEditorUserName;
    public InformationReplyCommentInfo[] ptReplyList;
    public SKBuiltinString_t tSnsComment = new SKBuiltinString_t();
}
