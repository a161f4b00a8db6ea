/*
 * Routes the reply to a moment detail request. With no response body, listeners get a failure task
 * carrying the error code. Otherwise SnsModule.onObjectDetailResponse receives the code, the
 * message, the requested id and the body's tObject.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.android.im.core.response.SnsObjectDetailResponse;
import com.syvitia.im.core.api.ResponseCallback;

public final class ObjectDetailCallback implements ResponseCallback {
    /**
     * The requested id is kept here because a failed reply has no body to take it from;
     * ObjectDetailNotifyTask reads it through its outer field.
     */
    final String objectId;
    final SnsModule snsModule;

    public ObjectDetailCallback(final SnsModule snsModule, final String objectId) {
        this.snsModule = snsModule;
        this.objectId = objectId;
    }

    @Override
    public final void onResponse(final int errCode, final String errMsg, final int responseCmdId, final Object data) {
        final SnsObjectDetailResponse snsObjectDetailResponse = (SnsObjectDetailResponse) data;
        if (snsObjectDetailResponse == null) {
            this.snsModule.dispatchToListeners(new ObjectDetailNotifyTask(this, errCode));
        } else {
            this.snsModule.onObjectDetailResponse(errCode, errMsg, this.objectId, snsObjectDetailResponse.tObject);
        }
    }
}
