/*
 * Handles an online-time threshold report from reportOnlinePoints. Success feeds the server time
 * and remaining time back through updateServerTime and notifies listeners with a PonitEvent;
 * failure marks the user's error flag so the next reportOnlineTime sends the highest threshold
 * already passed again.
 */
package app.points;

import com.syvitia.android.im.core.response.ReportAddPointsResponse;
import com.syvitia.im.core.eventbus.model.PonitEvent;

import app.main.analytics.StatsAgent;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.net.api.ResponseListener;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;
import org.greenrobot.eventbus.EventBus;

class ReportOnlinePointsCallback implements ResponseListener<ReportAddPointsResponse> {

    private final PointsManager pointsManager;
    private final int reportTime;
    private final boolean reportStats;

    public ReportOnlinePointsCallback(PointsManager pointsManager, int reportTime, boolean reportStats) {
        this.pointsManager = pointsManager;
        this.reportTime = reportTime;
        this.reportStats = reportStats;
    }


    @Override
    public void onResponse(int errType, String errMsg, int errCode, ReportAddPointsResponse response) {
        PrefsConfig preferences = MingleConfig.getInstance();
        String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
        // errType 0 with a null response counts as a failure.
        if (errType == 0 && response != null) {
            LogUtils.errorLink( "reportAddPoints success time" + reportTime);
            // Passing the stored total back means the last branch of updateServerTime cannot raise
            // it.
            long onlineTime = preferences.getInt("key_mypoint_online_time_" + userName, 0);
            pointsManager.updateServerTime(response.iSysTime, response.iLeftLenForResetTimer, onlineTime);
            preferences.putBoolean2("key_mypoint_is_report_err_" + userName, false);
            preferences.commitChanges();

                PonitEvent ponitEvent = new PonitEvent();
                ponitEvent.action = 1000;
                EventBus.getDefault().post(ponitEvent);

            // reportStats is true only for the list's last threshold.
            if (reportStats) {
                StatsAgent.getInstance().onEvent("04020540");
            }
        } else {
            // This flag makes the retry loop in reportOnlineTime run on its next call.
            LogUtils.errorLink( "reportAddPoints ret " + errType);
            preferences.putBoolean2("key_mypoint_is_report_err_" + userName, true);
            preferences.commitChanges();
        }
    }

}
