/*
 * Handles the answer to a watch-live points report. It logs the error code and, only on errCode 0,
 * sets key_mypoint_watch_live_report_status_<userName> to true in the MingleConfig captured at
 * construction. PointsManager.resetWatchLiveStatus clears the same flag.
 */
package com.syvitia.im.core.module.points;

import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;

public final class PointsManager$7 implements ResponseCallback {

    final MingleConfig config;
    final String userName;

    public PointsManager$7(PointsManager manager, MingleConfig config, String userName) {
        this.config = config;
        this.userName = userName;
    }

    @Override
    public final void onResponse(int errCode, String errMsg, int responseCmdId, Object response) {
        LogUtils.debugLink("ReportAddPoints VIEWLIVEROOM RET = " + errCode);
        if(errCode == 0) {
            this.config.putBoolean2("key_mypoint_watch_live_report_status_" + this.userName, true);
        }

    }
}
