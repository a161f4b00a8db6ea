package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AskCommentInfo;

/**
 * Comment page: AskCommentInfo list, a long skip and an int next skip.
 */
public class GetAskCommentPageResponse extends Response {
    public int iNextSkip;
    public long iSkip;
    public AskCommentInfo[] ptCommentList;
}
