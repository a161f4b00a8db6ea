/*
 * Logs Facebook app events and activates the Facebook SDK after a throttled delay. Each schedule
 * method gets a delay from getThrottleDelay, waits with Task.delay, then runs a continuation on
 * the UI thread. FacebookLogContinuation goes through logEventAfterInit, which initialises the SDK
 * if needed before logEventNow sends the event with the user id. lastCallTime, callCount and the
 * cached logger are static state shared by all callers.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.resources.strings.CoreProvider;
import com.syvitia.util2.AppUtil;

public class FacebookEventHelper {

    public static long lastCallTime = 0;
    public static int callCount = 0;

    // Delays calls arriving within a second of each other by one more second each
    public static long getThrottleDelay() {
        // Three calls within a second of each other get delays of 0, 1000 and 2000 ms; a call more
        // than a second after the previous one resets the delay to 0. The gap is measured from the
        // previous call, not from when its delayed work runs.
        long delay = 0;
        if (System.currentTimeMillis() - lastCallTime < 1000) {
            callCount++;
            delay = callCount * 1000;
        } else {
            callCount = 0;
            delay = 0;
        }

        lastCallTime = System.currentTimeMillis();
        return delay;
    }

    public static void scheduleCompleteRegistration(Context context) {
        // After the delay, the continuation runs on Task.UI_THREAD_EXECUTOR and ignores the delay
        // task's result.
        Task.delay(getThrottleDelay()).continueWith(new FacebookLogContinuation(context, "fb_mobile_complete_registration"), Task.UI_THREAD_EXECUTOR);
    }

    public static void scheduleAppLaunch(Context context) {
        Task.delay(getThrottleDelay()).continueWith(new FacebookLogContinuation(context, "app_launch"), Task.UI_THREAD_EXECUTOR);
    }

    public static void scheduleFacebookInit(Context context) {
        Task.delay(getThrottleDelay()).continueWith(new FacebookInitContinuation(context), Task.UI_THREAD_EXECUTOR);
    }

    public static void logEvent(Context context, String event) {
        logEventAfterInit(context, event);
    }

    private static class FacebookLogContinuation implements Continuation<Void, Void> {
        public String eventName;
        public Context mContext;
        public FacebookLogContinuation(Context context, String eventName) {
            mContext = context;
            this.eventName = eventName;
        }
        @Override
        public Void then(Task<Void> task) throws Exception {
            logEvent(mContext, eventName);
            return null;
        }
    }

    public static void logEventAfterInit(Context context, String event) {
        Context appCtx = AppUtil.getAppContext(context);
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(appCtx);
        }
        logEventNow(appCtx, event);
    }

    public static AppEventsLogger logger;

    public static void logEventNow(Context context, String event) {
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        // Events are dropped while there is no account info.
        if (accountInfo != null) {
            // The logger is created once, from the first context passed in, and reused for all
            // later events.
            if (logger == null) {
                logger = AppEventsLogger.newLogger(context);
            }

            AccountHelpInfo accountHelpInfo = accountInfo.getAccountHelpInfo();

            Bundle parameters = new Bundle();
            parameters.putLong("igg_id", accountHelpInfo.getUserId());
            logger.logEvent(event, parameters);
        }


    }
}
