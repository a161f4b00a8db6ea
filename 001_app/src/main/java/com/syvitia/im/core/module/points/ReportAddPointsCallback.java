package com.syvitia.im.core.module.points;

import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;

/**
 * Answer to the watch-live score report (score type 26) that HeartbeatService sends once 20
 * minutes of watching have built up: success marks the user's report as done, so it is not sent
 * again.
 */
public final class ReportAddPointsCallback implements ResponseCallback<Object> {

    private final MingleConfig config;
    private final String userName;

    public ReportAddPointsCallback(PointsManager pointsManager, MingleConfig config, String userName) {
        this.config = config;
        this.userName = userName;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int cmdId, Object response) {
        if (errCode == 0) {
            config.putBoolean2("key_mypoint_watch_live_report_status_" + userName, true);
            config.commit();
        } else {
            LogUtils.errorLink("ReportAddPoints VIEWLIVEROOM RET = " + errCode);
        }
    }
}
