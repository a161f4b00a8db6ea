/*
 * Notification task that tells each moment callback a moment list finished loading. It passes the
 * target, whether the list came from cache and whether a refresh was forced.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;

final class SnsModule$4 extends AsyncCallbackTask {
    final boolean fromCache;
    final SnsModule module;
    final String target;
    final boolean val$forceRefresh;

    SnsModule$4(SnsModule snsModule, String target, boolean fromCache, boolean forceRefresh) {
        super();
        this.module = snsModule;
        this.target = target;
        this.fromCache = fromCache;
        this.val$forceRefresh = forceRefresh;
    }

    @Override
    public final void notifyListener(CallbackMarker callbackMarker) throws Exception {
        MomentCallback momentCallback = (MomentCallback) callbackMarker;
        if (momentCallback != null) {
            // The three values are passed exactly as captured at construction. Null callbacks are
            // skipped.
            momentCallback.onMomentListLoaded(this.target, this.fromCache, this.val$forceRefresh);
        }
    }
}
