package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AskReplyCommentInfo;

/**
 * Reply page of AskReplyCommentInfo entries, with a long skip and an int next skip.
 */
public class GetAskReplyCommentPageResponse extends Response {
    public int iNextSkip;
    public long iSkip;
    public AskReplyCommentInfo[] ptReplyList;
}
