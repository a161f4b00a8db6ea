/*
 * Delivers a failed comment operation to each MomentCallback listener. It passes the return code,
 * the operation type read from the originating CommentResponseCallback, and the moment loaded from
 * the database.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.async.AsyncCallbackTask;

/**
 * SNS发表评论结果回调
 */
final class CommentResultTask extends AsyncCallbackTask {
    final CommentResponseCallback outer;
    final int ret;
    final Moment moment;

    CommentResultTask(CommentResponseCallback outer, int ret, Moment moment) {
        this.outer = outer;
        this.ret = ret;
        this.moment = moment;
    }

    @Override
    public final void notifyListener(CallbackMarker listener) throws Exception {
        ((MomentCallback) listener).onCommentFailed(ret, outer.opType, moment);
    }

}
