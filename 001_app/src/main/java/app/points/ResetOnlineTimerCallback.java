/*
 * Handles the server timer reset started when the remaining time runs out. On success it passes
 * the new server time and remaining time to updateServerTime with an online total of 0, then posts
 * a PonitEvent with action 1000; on failure it only logs errType, leaving the local remaining time
 * at its last saved value.
 */
package app.points;

import com.syvitia.android.im.core.response.ResetOnLineTimerResponse;
import com.syvitia.im.core.eventbus.model.PonitEvent;

import app.net.api.ResponseListener;
import com.syvitia.util2.LogUtils;
import org.greenrobot.eventbus.EventBus;

class ResetOnlineTimerCallback implements ResponseListener<ResetOnLineTimerResponse> {

    private final PointsManager pointsManager;

    public ResetOnlineTimerCallback(PointsManager pointsManager) {
        this.pointsManager = pointsManager;
    }


    @Override
    public void onResponse(int errType, String errMsg, int errCode, ResetOnLineTimerResponse response) {
        if (errType == 0 && response != null) {
            pointsManager.updateServerTime(response.iSysTime, response.iLeftLenForResetTimer, 0);

            PonitEvent ponitEvent = new PonitEvent();
            ponitEvent.action = 1000;
            EventBus.getDefault().post(ponitEvent);
        } else {
            LogUtils.errorLink( "ResetOnLineTimer VIEWLIVEROOM RET = " + errType);
        }
    }
}
