/*
 * Sends the AppsFlyer "IGG_LAUNCH" event at most once per value of TimeUtil.getDateNow(), saving
 * the reported date under the same "IGG_LAUNCH" key. While the current user id is 0, nothing is
 * sent or saved, so a later call checks again. Every exception is swallowed and call() returns
 * null.
 */
package com.syvitia.android.fenbevo.analytics;

import com.appsflyer.AppsFlyerLib;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.ConfigUtil;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.TimeUtil;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class AnalyticsInit$4 implements Callable<Void> {
    public AnalyticsInit$4() {
    }

    public Void call() {
        try {
            ConfigUtil configUtil = MingleConfig.getInstance();
            String lastDate = configUtil.getString("IGG_LAUNCH", (String)null);
            // A null stored date means nothing has been reported yet, and any stored date that
            // differs from today's string triggers a new report.
            if(lastDate == null || !lastDate.equals(TimeUtil.getDateNow())) {
                int userid = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
                if(userid != 0) {
                    HashMap eventValues = new HashMap();
                    eventValues.put("userid", Integer.valueOf(userid));
                    AppsFlyerLib.getInstance().trackEvent(CoreModuleHolder.getInstance().getAppContext(), "IGG_LAUNCH", eventValues);
                    configUtil.putString2("IGG_LAUNCH", TimeUtil.getDateNow());
                    configUtil.apply();
                }
            }
        } catch (Exception ex) {
            ;
        }

        return null;
    }
}
