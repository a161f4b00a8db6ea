/*
 * Background task that sends IGG_LAUNCH to AppsFlyer at most once per date string from
 * TimeUtils.getDate. It compares that string with the date saved under IGG_LAUNCH after the last
 * send.
 */
package app.analytics;

import com.appsflyer.AppsFlyerLib;

import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class LaunchTrackTask implements Callable<Void> {

    @Override
    public Void call() throws Exception {
        try {
            PrefsConfig prefsConfig = MingleConfig.getInstance();
            String lastLaunchDate = prefsConfig.getString("IGG_LAUNCH", null);
            if (lastLaunchDate == null || !lastLaunchDate.equals(TimeUtils.getDate())) {
                int userId = CoreProvider.getInstance().getAccountModule().getCurrentUserId();
                // With no logged-in user, nothing is saved, so the next run on the same day tries
                // again.
                if (userId != 0) {
                    Map<String, Object> eventValue = new HashMap<>();
                    eventValue.put("userid", userId);
                    AppsFlyerLib.getInstance().trackEvent(CoreProvider.getInstance().getContext(), "IGG_LAUNCH", eventValue);
                    LogUtils.debug("AppsFlyerService", "IGG_LAUNCH");
                    prefsConfig.putString2("IGG_LAUNCH", TimeUtils.getDate());
                    prefsConfig.applyChanges();
                }
            }
        } catch (Exception e) {
            //	ignore
        }
        
        return null;
    }
}
