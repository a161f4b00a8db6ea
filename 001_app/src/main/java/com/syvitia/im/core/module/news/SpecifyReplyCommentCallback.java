package com.syvitia.im.core.module.news;

import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.im.core.response.GetInfoSpecifyReplyCommentResp;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

/**
 * The answer to MM_GetInfoSpecifyReplyComment: hands on the one reply the server now holds, or
 * null when the request failed.
 */
public final class SpecifyReplyCommentCallback extends TransferCallback<GetInfoSpecifyReplyCommentResp, InformationReplyCommentInfo> {

    public SpecifyReplyCommentCallback(NewsManager newsManager, ResultCallback<InformationReplyCommentInfo> callback) {
        super(callback);
    }

    @Override
    protected InformationReplyCommentInfo transfer(int code, String msg, int responseCmdId, GetInfoSpecifyReplyCommentResp data) {
        return code == 0 && data != null ? data.tReplyComment : null;
    }
}
