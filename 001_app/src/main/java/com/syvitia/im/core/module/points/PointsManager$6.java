/*
 * Handles the answer to the reset-online-timer request. On errCode 0 with a non-null response, it
 * passes the server time and remaining time to PointsManager.updateOnlineTime with an online time
 * of 0. It then posts a PonitEvent with action 1000 on the default EventBus. Errors and null
 * responses are ignored.
 */
package com.syvitia.im.core.module.points;

import com.syvitia.android.im.core.response.ResetOnLineTimerResponse;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.eventbus.model.PonitEvent;

import org.greenrobot.eventbus.EventBus;

final class PointsManager$6 implements ResponseCallback {

    PointsManager$6(PointsManager manager) {}

    @Override
    public final void onResponse(int errCode, String errMsg, int responseCmdId, Object response) {
        ResetOnLineTimerResponse resetResponse = (ResetOnLineTimerResponse)response;
        if(errCode == 0 && resetResponse != null) {
            PointsManager.updateOnlineTime(resetResponse.iSysTime, resetResponse.iLeftLenForResetTimer, 0L);
            PonitEvent event = new PonitEvent();
            event.action = 1000;
            EventBus.getDefault().post(event);
        }
    }
}
