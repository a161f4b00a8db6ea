package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

public class GetAskReplyCommentPageResponse extends Response {
    public int iNextSkip;
    public int iSkip;
    public SnsReplyCommentInfo[] ptReplyList;
}
