/*
 * Handles a timeline reply. Without a body, listeners are told the code and message through
 * TimeLineNotifyTask. With a body, SnsModule.onTimeLineResponse gets it together with the cursor
 * and moment type that this callback kept from the request.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.android.im.core.response.SnsTimeLineResponse;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.util.MomentUtils;

final class TimeLineCallback implements ResponseCallback {
    /**
     * TimeLineNotifyTask reads this through its outer field to decide whether the failed request
     * was a refresh.
     */
    final String reqMaxId;
    final long momentType;
    final SnsModule snsModule;

    TimeLineCallback(final SnsModule snsModule, final String reqMaxId, final long momentType) {
        this.snsModule = snsModule;
        this.reqMaxId = reqMaxId;
        this.momentType = momentType;
    }

    @Override
    public final void onResponse(final int iRet, final String errMsg, final int iResponseCmdID, final Object response) {
        final SnsTimeLineResponse snsTimeLineResponse = (SnsTimeLineResponse) response;
        if (snsTimeLineResponse == null) {
            MomentUtils.logDebug("SnsModule", "N2A_SNS_TimeLine_iRet:" + iRet);
            this.snsModule.dispatchToListeners(new TimeLineNotifyTask(this, iRet, errMsg));
        } else {
            this.snsModule.onTimeLineResponse(iRet, errMsg, this.reqMaxId, snsTimeLineResponse, this.momentType);
        }
    }
}
