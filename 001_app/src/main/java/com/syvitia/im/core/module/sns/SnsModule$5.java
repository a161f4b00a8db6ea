/*
 * Notification task that calls onMomentsRefreshed on each non-null moment callback. It carries no
 * data besides the module reference.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;

final class SnsModule$5 extends AsyncCallbackTask {
    final SnsModule module;

    SnsModule$5(SnsModule snsModule) {
        super();
        this.module = snsModule;
    }

    @Override
    public final void notifyListener(CallbackMarker callbackMarker) throws Exception {
        MomentCallback momentCallback = (MomentCallback) callbackMarker;
        if (momentCallback != null) {
            momentCallback.onMomentsRefreshed();
        }
    }
}
