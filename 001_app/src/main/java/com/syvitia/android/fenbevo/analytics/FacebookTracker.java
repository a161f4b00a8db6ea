/*
 * Defers Facebook SDK calls to a shared Handler: app activation and two user events,
 * "fb_mobile_complete_registration" and "app_launch", each carrying the account's user id as
 * "igg_id". Every public method posts a Runnable delayed by nextDelayMillis, which spreads out
 * calls made in quick succession. Each Runnable initializes the SDK when it is not yet
 * initialized, and the event Runnables share one lazily created logger in facebookLogger.
 */
package com.syvitia.android.fenbevo.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

public final class FacebookTracker {
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that first
     * initializes this class.
     */
    private static Handler handler = new Handler();
    /**
     * These two fields hold the time of the previous scheduling call and how many calls in a row
     * came less than a second apart; only nextDelayMillis reads or writes them.
     */
    private static long lastCallMillis = 0L;
    private static int burstCount = 0;
    public static AppEventsLogger facebookLogger = null;

    public static void activateApp(final Context context) {
        handler.postDelayed(new Runnable() {
            public final void run() {
                // Only this Runnable catches errors, including a ClassCastException when the
                // application context is not an Application; failures are logged under "Fb".
                try {
                    Context appContext = AppUtil.getApplicationContext(context);
                    if(!FacebookSdk.isInitialized()) {
                        FacebookSdk.sdkInitialize(appContext);
                    }

                    AppEventsLogger.activateApp((Application)appContext);
                } catch (Throwable t) {
                    LogUtils.error("Fb", t.toString());
                }

            }
        }, nextDelayMillis());
    }

    public static void logCompleteRegistration(final Context context) {
        handler.postDelayed(new Runnable() {
            public final void run() {
                Context appContext = AppUtil.getApplicationContext(context);
                if(!FacebookSdk.isInitialized()) {
                    FacebookSdk.sdkInitialize(appContext);
                }

                AccountInfo myProfile = CoreModuleHolder.getInstance().getAccountInfo();
                // Without account info nothing is logged and the logger is not created.
                if(myProfile != null) {
                    if(FacebookTracker.facebookLogger == null) {
                        FacebookTracker.facebookLogger = AppEventsLogger.newLogger(appContext);
                    }

                    AccountHelpInfo helpInfo = myProfile.getAccountHelpInfo();
                    Bundle eventParameters = new Bundle();
                    // The Integer user id is unboxed with intValue() before widening to long, so a
                    // null id throws here.
                    eventParameters.putLong("igg_id", (long)helpInfo.getUserId().intValue());
                    FacebookTracker.facebookLogger.logEvent("fb_mobile_complete_registration", eventParameters);
                }
            }
        }, nextDelayMillis());
    }

    public static void logAppLaunch(final Context context) {
        handler.postDelayed(new Runnable() {
            public final void run() {
                Context appContext = AppUtil.getApplicationContext(context);
                if(!FacebookSdk.isInitialized()) {
                    FacebookSdk.sdkInitialize(appContext);
                }

                AccountInfo myProfile = CoreModuleHolder.getInstance().getAccountInfo();
                if(myProfile != null) {
                    if(FacebookTracker.facebookLogger == null) {
                        FacebookTracker.facebookLogger = AppEventsLogger.newLogger(appContext);
                    }

                    AccountHelpInfo helpInfo = myProfile.getAccountHelpInfo();
                    Bundle eventParameters = new Bundle();
                    eventParameters.putLong("igg_id", (long)helpInfo.getUserId().intValue());
                    FacebookTracker.facebookLogger.logEvent("app_launch", eventParameters);
                }
            }
        }, nextDelayMillis());
    }

    // Calls within a second of the previous one are pushed back by one more second each.
    private static long nextDelayMillis() {
        // Example: the first call after startup gives 0, and calls 300 ms and 600 ms later give
        // 1000 and 2000 ms. A call 1400 ms after that resets the count and gives 0. The gap is
        // measured from the previous call, not from when its Runnable runs.
        long delay = 0L;
        if(System.currentTimeMillis() - lastCallMillis < 1000L) {
            ++burstCount;
            delay = (long)(burstCount * 1000);
        } else {
            burstCount = 0;
        }

        lastCallMillis = System.currentTimeMillis();
        return delay;
    }
}
