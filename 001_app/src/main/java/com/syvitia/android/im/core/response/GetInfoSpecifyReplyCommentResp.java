package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

public class GetInfoSpecifyReplyCommentResp extends Response {
    public SnsReplyCommentInfo tReplyComment = new SnsReplyCommentInfo();
}
