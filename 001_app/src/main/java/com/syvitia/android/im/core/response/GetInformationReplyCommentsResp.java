package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

public class GetInformationReplyCommentsResp extends Response {
    public int iNextSkip;
    public int iSkip;
    public String pcEditorUserName;
    public SnsReplyCommentInfo[] ptReplyList;
}
