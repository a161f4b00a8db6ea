package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AskCommentInfo;

public class GetVideoCommentsResp extends Response {
    public int iNextSkip;
    public long iSkip;
    public int iTotalCommentCount;
    public AskCommentInfo[] ptCommentList;
}
