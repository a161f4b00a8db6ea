package com.syvitia.im.core.module.sns;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.listener.ListenerNotifier;

/**
 * Tells each listener that the detail request for the callback's objectId failed with the given
 * code.
 */
final class ObjectDetailNotifyTask extends ListenerNotifier {
    final ObjectDetailCallback outer;
    final int code;

    ObjectDetailNotifyTask(final ObjectDetailCallback outer, final int code) {
        super();
        this.outer = outer;
        this.code = code;
    }

    @Override
    public void notifyListener(final CallbackMarker callbackMarker) throws Exception {
        ((MomentCallback) callbackMarker).onMomentDetailFailed(this.code, this.outer.objectId);
    }
}
