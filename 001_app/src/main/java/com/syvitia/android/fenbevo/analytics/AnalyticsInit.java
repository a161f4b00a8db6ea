/*
 * Configures AppsFlyer: the stored "language" setting picks an entry from two parallel string
 * arrays, and a conversion listener saves the attribution source as "af_channel". A JSON customer
 * user id is then set and tracking starts on the Application. reportDay2Retention separately sends
 * a one-time DAY2_RETENTION event from a background task by comparing server time with the saved
 * "install_date".
 */
package com.syvitia.android.fenbevo.analytics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.event.SignStepReport;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.ConfigUtil;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.android.fenbevo.utils.TimeUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class AnalyticsInit {
    public static void init(Context context) {
        final String lang = MingleConfig.getInstance().getString("language", "");
        final String[] langkeys = context.getResources().getStringArray(R.array.language_key);
        String[] langIds = context.getResources().getStringArray(R.array.af_language_iggid);
        // Index 0 is the fallback when the stored language matches no entry in language_key. The
        // arrays are read as parallel, so af_language_iggid needs an entry at every position that
        // can match.
        int index = 0;
        for (int i = 0, size = langkeys.length; i < size; i++) {
            if (langkeys[i].equals(lang)) {
                index = i;
                break;
            }
        }
        final String iggId = langIds[index];

        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        // The "media_source" key wins whenever it is present, even with an empty value;
        // "af_message" is read only when that key is absent. A null or empty result leaves
        // "af_channel" untouched.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                String media_source = "";
                if (conversionData.containsKey("media_source")) {
                    media_source = conversionData.get("media_source");
                } else {
                    media_source = conversionData.get("af_message");
                }
                if (!TextUtils.isEmpty(media_source)) {
                    ConfigUtil configUtil = MingleConfig.getInstance();
                    configUtil.putString2("af_channel", media_source);
                    configUtil.commit();
                }
            }
        };

        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", conversionListener);
        String userId = "";
        try {
            // The id becomes a JSON object string like {"g_id":"<language id>"}; if building it
            // throws, userId keeps its initial value.
            JSONObject json = new JSONObject();
            json.put("g_id", iggId);
            userId = json.toString();
        } catch (Exception e) {

        }
        AppsFlyerLib.getInstance().setCustomerUserId(userId);

        Context ctx = AppUtil.getApplicationContext(context);
        // Tracking starts only when the application context is non-null and an Application.
        // Otherwise the listener and id are set, but startTracking is never called.
        if (ctx != null) {
            if (ctx instanceof Application) {
                AppsFlyerLib.getInstance().startTracking((Application) ctx);
            }
        }
    }

    /**
     * Uses the same lookup and index-0 fallback as init.
     */
    public static String getAppsFlyerLanguageId(Context context) {
        final String lang = MingleConfig.getInstance().getString("language", "");
        final String[] langkeys = context.getResources().getStringArray(R.array.language_key);
        final String[] langIds = context.getResources().getStringArray(R.array.af_language_iggid);
        int index = 0;
        for (int i = 0, size = langkeys.length; i < size; i++) {
            if (langkeys[i].equals(lang)) {
                index = i;
                break;
            }
        }
        return langIds[index];
    }

    /**
     * Reports DAY2_RETENTION once, on the day after install.
     */
    public static void reportDay2Retention() {
        // Runs on a Bolts background thread. Exceptions are swallowed, so a failed attempt simply
        // reports nothing.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    ConfigUtil configUtil = MingleConfig.getInstance();
                    long installDate = configUtil.getLong("install_date", 0L);
                    boolean isDay2Report = configUtil.getBoolean("day_second_retention", false);
                    // The stored install date and LoginManager2.getServerTime() are both treated
                    // as seconds. A missing install date stays 0, which becomes the epoch.
                    Date iDate = new Date(installDate * 1000);
                    Date date = new Date(LoginManager2.getServerTime() * 1000);
                    // Both bounds pass only when daysBetween returns exactly 1, and the saved flag
                    // keeps the event to a single send.
                    if (!isDay2Report && daysBetween(date, iDate) > 0 && daysBetween(date, iDate) <= 1) {
                        int yestedaychatx = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
                        if (yestedaychatx != 0) {
                            try {
                                // A failing step report is ignored so the AppsFlyer event still
                                // goes out. The flag is written only when the user id is non-zero.
                                SignStepReport.report("afday2");
                            } catch (Exception e) {
                            }

                            Map<String, Object> eventValues = new HashMap<String, Object>();
                            eventValues.put("userid", yestedaychatx);
                            AppsFlyerLib.getInstance().trackEvent(CoreModuleHolder.getInstance().getAppContext(), "DAY2_RETENTION", eventValues);
                            configUtil.putBoolean2("day_second_retention", true);
                            configUtil.apply();
                        }
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
    }

    /**
     * Counts calendar days in the default time zone, across years too. Example: Jan 1 against
     * the previous Dec 31 gives 1.
     */
    public static int daysBetween(Date date1, Date date2) {
        return TimeUtils.daysBetween(date1, date2);
    }
}
