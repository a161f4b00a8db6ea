/*
 * Handles the watch-live report sent by accumulateWatchLiveTime. On errType 0 it sets the user's
 * watch-live report flag, which stops further accumulation until resetWatchLiveState clears it; on
 * any other errType it only logs, so the next accumulation sends again. The user name comes from
 * the sender instead of being read again here.
 */
package app.points;

import com.syvitia.android.im.core.response.ReportAddPointsResponse;

import app.game.storage.MingleConfig;
import app.net.api.ResponseListener;
import com.syvitia.util2.LogUtils;

class ReportAddPointsCallback implements ResponseListener<ReportAddPointsResponse> {

    private final PointsManager pointsManager;
    private final MingleConfig preferences;
    private final String userName;

    public ReportAddPointsCallback(PointsManager pointsManager, MingleConfig preferences, String userName) {
        this.pointsManager = pointsManager;
        this.preferences = preferences;
        this.userName = userName;
    }


    @Override
    public void onResponse(int errType, String errMsg, int errCode, ReportAddPointsResponse response) {

        if (errType == 0 ) {
	        preferences.putBoolean2("key_mypoint_watch_live_report_status_" + userName, true);
	        preferences.commitChanges();
        } else {
            LogUtils.errorLink( "ReportAddPoints VIEWLIVEROOM RET = " + errType);
        }
    }

}
