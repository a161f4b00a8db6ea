package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AskCommentInfo;

public class SnsGetCommentResponse extends Response {
    public int iNextSkip;
    public long iType;
    public long llId;
    public AskCommentInfo[] ptCommentList;
}
