/*
 * Notification task that passes one string to each moment callback's onMomentChanged and skips
 * null callbacks.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;

final class SnsModule$35 extends AsyncCallbackTask {
    final SnsModule module;
    /**
     * Handed unchanged to every callback.
     */
    final String value;

    SnsModule$35(SnsModule snsModule, String value) {
        super();
        this.module = snsModule;
        this.value = value;
    }

    @Override
    public final void notifyListener(CallbackMarker callbackMarker) throws Exception {
        MomentCallback momentCallback = (MomentCallback) callbackMarker;
        if (momentCallback != null) {
            momentCallback.onMomentChanged(this.value);
        }
    }
}
