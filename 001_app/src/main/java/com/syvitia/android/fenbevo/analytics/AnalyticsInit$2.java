/*
 * Sends the AppsFlyer "SIGN_UP" event with the account's user id and the app version code, guarded
 * by the stored "sing_up_flag" boolean. When the flag is false, the event is tracked, the flag is
 * set and installDate is saved under "install_date". AnalyticsInit.reportDay2Retention reads that
 * value back and multiplies it by 1000, so it is taken as seconds.
 */
package com.syvitia.android.fenbevo.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.module.system.ConfigUtil;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class AnalyticsInit$2 implements Callable<Void> {
    final AccountHelpInfo helpInfo;
    final long installDate;
    final Context context;

    public AnalyticsInit$2(AccountHelpInfo helpInfo, Context context, long installDate) {
        this.helpInfo = helpInfo;
        this.context = context;
        this.installDate = installDate;
    }

    public Void call() throws Exception {
        ConfigUtil configUtil = MingleConfig.getInstance();
        Boolean hasSignUp = Boolean.valueOf(configUtil.getBoolean("sing_up_flag", false));
        if (!hasSignUp.booleanValue()) {
            Map<String, Object> eventValues = new HashMap();
            eventValues.put("userid", helpInfo.getUserId());
            eventValues.put("version", AppUtil.getVersionCode(context));
            AppsFlyerLib.getInstance().trackEvent(context, "SIGN_UP", eventValues);
            // The flag is written only after trackEvent returns. If trackEvent throws, the
            // exception escapes call(), the flag stays false and the event is tried again on the
            // next run.
            configUtil.putBoolean2("sing_up_flag", true);
            configUtil.putLong2("install_date", installDate);
            configUtil.apply();
        }

        return null;
    }
}
