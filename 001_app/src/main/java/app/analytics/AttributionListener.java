/*
 * Receives AppsFlyer attribution callbacks. Failures are only logged; successful conversion data
 * marks AppsFlyerHelper as initialised, saves the attribution source and schedules the day-two
 * retention check.
 */
package app.analytics;

import android.text.TextUtils;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import com.syvitia.util2.LogUtils;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

public final class AttributionListener implements AppsFlyerConversionListener {
    @Override
    public void onAppOpenAttribution(Map<String, String> stringStringMap) {

    }

    @Override
    public void onAttributionFailure(String s) {
        LogUtils.error("AppsFlyerService", "onAttributionFailure  " + s);
    }

    @Override
    public void onConversionDataFail(String s) {
        LogUtils.error("AppsFlyerService", "onInstallConversionFailure  " + s);
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {
        AppsFlyerHelper.isInited = true;

        String source = null;
        // A present media_source key wins even when its value is null; af_message is used only
        // when that key is absent. A null or empty source leaves any previously stored af_channel
        // unchanged.
        if (map.containsKey("media_source")) {
            Object vlaue = map.get("media_source");
            source = vlaue != null ? vlaue.toString() : null;
        } else {
            Object vlaue = map.get("af_message");
            source = vlaue != null ? vlaue.toString() : null;
        }
        if (!TextUtils.isEmpty(source)) {
            PrefsConfig prefsConfig = MingleConfig.getInstance();
            prefsConfig.putString2("af_channel", source);
            prefsConfig.commitChanges();
        }

        // Scheduled after isInited is set, so the task's isInited check passes on this run.
        AppsFlyerHelper.scheduleDayTwoRetention();
    }
}
