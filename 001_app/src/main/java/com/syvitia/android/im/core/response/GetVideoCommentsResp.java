package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsCommentInfo;

public class GetVideoCommentsResp extends Response {
    public int iNextSkip;
    public int iSkip;
    public long iTotalCommentCount;
    public SnsCommentInfo[] ptCommentList;
}
