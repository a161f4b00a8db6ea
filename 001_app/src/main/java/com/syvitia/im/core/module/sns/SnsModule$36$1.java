/*
 * Background task that stores the comments fetched for one moment and then announces them.
 * doInBackground saves each returned comment under the moment named by the outer request callback
 * and returns the response unchanged. onResultLoaded runs the base handling and then queues the
 * listener notification with that same response.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.response.GetCommentByCommentIdResp;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.thread.CollectionTask;

import java.util.Collection;

final class SnsModule$36$1 extends CollectionTask {
    final SnsModule$36 this$1;
    final int val$retCode;

    SnsModule$36$1(SnsModule$36 outer, ListenerModule listenerModule, GetCommentByCommentIdResp resp, int retCode) {
        super(listenerModule, resp);
        this.this$1 = outer;
        this.val$retCode = retCode;
    }

    @Override
    public final void onResultLoaded(Object result, Collection callbacks) {
        super.onResultLoaded((GetCommentByCommentIdResp) result, callbacks);
        this.this$1.module.submitTask(new SnsModule$36$1$1(this, (GetCommentByCommentIdResp) result));
    }

    @Override
    public final Object doInBackground(Object data) {
        GetCommentByCommentIdResp resp = (GetCommentByCommentIdResp) data;
        Moment momentInfo = this.this$1.module.momentDb.getMoment(this.this$1.momentId, true);
        // When the moment isn't stored locally or the list is null, nothing is saved. The response
        // is still returned, so listeners are notified anyway.
        if (!(momentInfo == null || resp.ptCommentList == null)) {
            for (SnsCommentInfo source : resp.ptCommentList) {
                // Each entry is built with the moment's id and union id and saved one at a time.
                MomentComment momentComment = this.this$1.module.momentDb.buildCommentWithSource(momentInfo.getMomentId(), momentInfo.getUnionId(), source, 1);
                this.this$1.module.momentDb.saveComment(momentComment);
            }
        }
        return resp;
    }
}
