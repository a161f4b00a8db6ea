package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AskCommentInfo;

public class GetCommentByCommentIdResp extends Response {
    public long iBackMore;
    public AskCommentInfo[] ptCommentList;
}
