package com.syvitia.im.core.module.sns;

import com.syvitia.android.im.core.response.SnsObjectDetailResponse;
import com.syvitia.im.core.api.ResponseCallback;

/**
 * Handles a moment detail reply. A null body goes to listeners as a failure with code n; otherwise
 * code, message and object go to onObjectDetailResponse.
 */
public final class ObjectDetailCallback implements ResponseCallback {
    final String objectId;
    final SnsModule snsModule;

    public ObjectDetailCallback(final SnsModule snsModule, final String objectId) {
        this.snsModule = snsModule;
        this.objectId = objectId;
    }

    @Override
    public final void onResponse(final int n, final String s, final int n2, final Object o) {
        final SnsObjectDetailResponse snsObjectDetailResponse = (SnsObjectDetailResponse) o;
        if (snsObjectDetailResponse == null) {
            this.snsModule.dispatchToListeners(new ObjectDetailNotifyTask(this, n));
        } else {
            this.snsModule.onObjectDetailResponse(n, s, this.objectId, snsObjectDetailResponse.tObject);
        }
    }
}
