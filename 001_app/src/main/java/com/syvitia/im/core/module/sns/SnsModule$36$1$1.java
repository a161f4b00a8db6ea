/*
 * Delivers the loaded comments to moment callbacks. The response is paired with the return code
 * held by the enclosing save task, and with the start and count stored in the request callback two
 * levels out.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.android.im.core.response.GetCommentByCommentIdResp;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;

final class SnsModule$36$1$1 extends AsyncCallbackTask {
    final GetCommentByCommentIdResp resp;
    final SnsModule$36$1 this$2;

    SnsModule$36$1$1(SnsModule$36$1 outer, GetCommentByCommentIdResp getCommentByCommentIdResp) {
        super();
        this.this$2 = outer;
        this.resp = getCommentByCommentIdResp;
    }

    @Override
    public final void notifyListener(CallbackMarker callbackMarker) throws Exception {
        MomentCallback momentCallback = (MomentCallback) callbackMarker;
        if (momentCallback != null) {
            // The values are read through this$2 and this$2.this$1 at notification time. Null
            // callbacks are skipped.
            momentCallback.onCommentLoaded(this.this$2.val$retCode, this.resp, this.this$2.this$1.start, this.this$2.this$1.count);
        }
    }
}
