package com.syvitia.im.core.module.sns;

import com.syvitia.android.im.core.response.SnsObjectDetailResponse;
import com.syvitia.im.core.api.ResponseCallback;

/**
 * Handles a public moment detail reply. A null body goes to listeners as a failure with code iRet;
 * otherwise code, message and object go to onPublicObjectDetailResponse.
 */
public final class PublicObjectDetailCallback implements ResponseCallback {
    final String objectId;
    final SnsModule snsModule;

    public PublicObjectDetailCallback(final SnsModule snsModule, final String objectId) {
        this.snsModule = snsModule;
        this.objectId = objectId;
    }

    @Override
    public final void onResponse(final int iRet, final String errMsg, final int iResponseCmdID, final Object response) {
        final SnsObjectDetailResponse snsObjectDetailResponse = (SnsObjectDetailResponse) response;
        if (snsObjectDetailResponse == null) {
            this.snsModule.dispatchToListeners(new PublicObjectDetailNotifyTask(this, iRet));
        } else {
            this.snsModule.onPublicObjectDetailResponse(iRet, errMsg, this.objectId, snsObjectDetailResponse.tObject);
        }
    }
}
