/*
 * Reports a failed timeline request to a listener with its code, its message and whether it was a
 * refresh.
 */
package com.syvitia.im.core.module.sns;

import android.text.TextUtils;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.listener.ListenerNotifier;

final class TimeLineNotifyTask extends ListenerNotifier {
    final TimeLineCallback outer;
    final int code;
    final String message;

    TimeLineNotifyTask(final TimeLineCallback outer, final int code, final String message) {
        super();
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void notifyListener(final CallbackMarker callbackMarker) throws Exception {
        boolean b;
        // A refresh is a request with an empty reqMaxId or "0". For example, "0" gives true and
        // any other id gives false.
        if (TextUtils.isEmpty(this.outer.reqMaxId) || this.outer.reqMaxId.equals("0")) {
            b = true;
        } else {
            b = false;
        }
        ((MomentCallback) callbackMarker).onMomentRequestResult(this.code, this.message, b);
    }
}
