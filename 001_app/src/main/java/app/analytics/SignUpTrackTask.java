/*
 * Background task that sends the SIGN_UP event once per install, guarded by the sing_up_flag
 * preference. Along with the flag, it stores the install date captured by
 * AppsFlyerHelper.trackSignUp. DayTwoRetentionTask reads that date as seconds to time the day-two
 * event.
 */
package app.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.syvitia.im.core.dao.model.AccountHelpInfo;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import com.syvitia.util2.AppUtil;
import app.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class SignUpTrackTask implements Callable<Void> {
    public final AccountHelpInfo accountHelpInfo;
    public final Context context;
    public final long installDate;

    public SignUpTrackTask(final AccountHelpInfo accountHelpInfo, final Context context, final long installDate) {
        this.accountHelpInfo = accountHelpInfo;
        this.context = context;
        this.installDate = installDate;
    }

    @Override
    public Void call() throws Exception {
        // Exceptions are not caught here, so a failure ends up in the bolts Task that runs this
        // callable.
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        Boolean aBoolean = prefsConfig.getBoolean("sing_up_flag", false);
        if (!aBoolean) {
            // user info
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("userid", accountHelpInfo.getUserId());
            eventValue.put("version", AppUtil.getVersionCode(context));
            AppsFlyerLib.getInstance().trackEvent(context, "SIGN_UP", eventValue);
            Logger.logDebug("AppsFlyerService", "SIGN_UP");
            // The flag and the install date are applied together after the event is sent. The
            // install date is written only on the first sign-up, so later sign-ups keep the
            // original value.
            prefsConfig.putBoolean2("sing_up_flag", true);
            prefsConfig.putLong2("install_date", installDate);
            prefsConfig.applyChanges();
        }
        return null;
    }


}
