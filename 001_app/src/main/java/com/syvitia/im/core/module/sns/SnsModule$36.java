/*
 * Network callback for a request that loads a moment's comments, starting at start and covering
 * count entries. On a zero error code with a non-null response it queues the saving task. In every
 * case it forwards the result to the parent callback.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.android.im.core.response.GetCommentByCommentIdResp;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class SnsModule$36 extends IdentityCallback {
    final int count;
    final SnsModule module;
    final String momentId;
    final int start;

    public SnsModule$36(SnsModule snsModule, ResultCallback resultCallback, String momentId, int start, int count) {
        super(resultCallback);
        this.module = snsModule;
        this.momentId = momentId;
        this.start = start;
        this.count = count;
    }

    @Override
    public final void onResponse(int errCode, String errMsg, int responseCmdId, Object result) {
        GetCommentByCommentIdResp getCommentByCommentIdResp = (GetCommentByCommentIdResp) result;
        if (errCode == 0 && getCommentByCommentIdResp != null) {
            // Saving runs as a queued task, so the parent callback below may be called before the
            // comments are stored.
            SnsModule.submitTask(new SnsModule$36$1(this, this.module, getCommentByCommentIdResp, errCode));
        }
        super.onResponse(errCode, errMsg, responseCmdId, getCommentByCommentIdResp);
    }
}
