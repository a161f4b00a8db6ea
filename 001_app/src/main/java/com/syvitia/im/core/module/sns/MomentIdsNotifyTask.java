/*
 * Carries an array of moment ids to moment listeners: notifyListener gets one CallbackMarker per
 * call and hands it the stored array unchanged through onMomentIdsUpdated.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.listener.ListenerNotifier;

final class MomentIdsNotifyTask extends ListenerNotifier {
    final SnsModule snsModule;
    final String[] ids;

    MomentIdsNotifyTask(final SnsModule snsModule, final String[] ids) {
        super();
        this.snsModule = snsModule;
        this.ids = ids;
    }

    @Override
    public void notifyListener(final CallbackMarker callbackMarker) throws Exception {
        // A null marker is skipped. Any other marker must be a MomentCallback, or the cast throws.
        final MomentCallback momentCallback = (MomentCallback) callbackMarker;
        if (momentCallback != null) {
            momentCallback.onMomentIdsUpdated(this.ids);
        }
    }
}
