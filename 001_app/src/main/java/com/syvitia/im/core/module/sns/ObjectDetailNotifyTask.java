/*
 * Reports a failed moment detail request to one MomentCallback at a time, pairing the stored error
 * code with the object id read from the ObjectDetailCallback that created it.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.callback.moment.MomentCallback;

final class ObjectDetailNotifyTask extends AsyncCallbackTask<MomentCallback> {
    final ObjectDetailCallback outer;
    final int code;

    ObjectDetailNotifyTask(final ObjectDetailCallback outer, final int code) {
        super();
        this.outer = outer;
        this.code = code;
    }

    @Override
    public void notifyListener(final MomentCallback callback) throws Exception {
        callback.onMomentDetailFailed(this.code, this.outer.objectId);
    }
}
