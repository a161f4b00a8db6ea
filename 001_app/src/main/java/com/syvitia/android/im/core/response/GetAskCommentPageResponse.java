package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsCommentInfo;

public class GetAskCommentPageResponse extends Response {
    public int iNextSkip;
    public int iSkip;
    public SnsCommentInfo[] ptCommentList;
}
