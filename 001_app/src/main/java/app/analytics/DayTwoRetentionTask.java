/*
 * Sends the DAY2_RETENTION event at most once, when server time falls exactly one calendar day
 * after the install date stored by SignUpTrackTask. It runs in the background after
 * AttributionListener reports conversion success. Setting day_second_retention makes later runs do
 * nothing.
 */
package app.analytics;

import com.appsflyer.AppsFlyerLib;

import app.resources.strings.CoreProvider;
import app.analytics.event.SignStepEvent;
import app.chat.room.LogHelper;
import app.login2.LoginModule;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import com.syvitia.util2.LogUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class DayTwoRetentionTask implements Callable<Void> {
    @Override
    public Void call() throws Exception {
        try {
            PrefsConfig prefsConfig = MingleConfig.getInstance();
            long installDate = prefsConfig.getLong("install_date", 0);
            boolean daySecondRetention = prefsConfig.getBoolean("day_second_retention", false);

            // The stored install date and the server time are both in seconds and are scaled to
            // milliseconds for Date. With no install date stored, the default 0 is the epoch.
            Date installDay = new Date(installDate * 1000);
            Date day = new Date(LoginModule.getServerTime() * 1000L);
            LogUtils.debug("AppsFlyerService", "daySecondRetention isInited " + AppsFlyerHelper.isInited);

            // daysBetween returns an int, so > 0 and <= 1 together mean exactly 1. For an install
            // on day D, a run on D+1 passes, while runs on D or D+2 do not.
            if (AppsFlyerHelper.isInited && !daySecondRetention && AppsFlyerHelper.daysBetween(day, installDay) > 0 && AppsFlyerHelper.daysBetween(day, installDay) <= 1) {
                int userId = CoreProvider.getInstance().getAccountModule().getCurrentUserId();
                // With no logged-in user (id 0), nothing is sent or flagged, so a later run can
                // still send the event.
                if (userId != 0) {
                    try {
                        // A failure here is ignored so that the AppsFlyer event is still sent.
                        SignStepEvent.report("afday2");
                    } catch (Exception e) {
                    }
                    // 用户次日留存
                    Map<String, Object> eventValue = new HashMap<>();
                    eventValue.put("userid", userId);
                    AppsFlyerLib.getInstance().trackEvent(CoreProvider.getInstance().getContext(), "DAY2_RETENTION", eventValue);
                    prefsConfig.putBoolean2("day_second_retention", true);
                    prefsConfig.applyChanges();
                    LogUtils.errorLink("AppsFlyerLib trackEvent DAY2_RETENTION");
                }
            }
            LogUtils.debug("AppsFlyerService", "daySecondRetention isInited " + AppsFlyerHelper.isInited);
        } catch (Exception e) {
            LogUtils.debug("AppsFlyerService", "daySecondRetention Exception " + LogHelper.getStackTraceString(e));
        }

        return null;
    }
}
