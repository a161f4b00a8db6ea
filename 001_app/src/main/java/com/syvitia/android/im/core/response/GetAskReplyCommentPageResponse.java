package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InformationReplyCommentInfo;

public class GetAskReplyCommentPageResponse extends Response {
    public int iNextSkip;
    public long iSkip;
    public InformationReplyCommentInfo[] ptReplyList;
}
