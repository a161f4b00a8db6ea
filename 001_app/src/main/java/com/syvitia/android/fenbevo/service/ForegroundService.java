/*
 * Foreground service that delegates its lifecycle work to a lazily created
 * ForegroundServiceHelper. This class itself only decides whether to remove the notification when
 * the service is destroyed. That decision comes from either the removeNotification extra of the
 * latest start command or the static flag set by stopForegroundService. The static flag is needed
 * because stopService does not deliver its intent to the service.
 */
package com.syvitia.android.fenbevo.service;

import android.content.Context;
import android.content.Intent;

import com.syvitia.app.framework.compat.ServiceCompat;

import shared.sdk.client.app.service.helper.ForegroundServiceHelper;

public class ForegroundService extends ServiceCompat {

    public boolean removeNotification;
    public ForegroundServiceHelper mHelper;
    /**
     * Set by stopForegroundService and read in onDestroy, which resets it so the request applies
     * to one stop only.
     */
    private static volatile boolean sRemoveNotificationOnStop;

    public static void stopForegroundService(Context context, boolean removeNotification) {
        Intent intent = new Intent(context, ForegroundService.class);
        intent.putExtra("removeNotification", removeNotification);
        sRemoveNotificationOnStop = removeNotification;
        context.stopService(intent);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The helper is first created here, before onCreate, so helper construction must not
        // depend on onCreate having run.
        getHelper().attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getHelper().onCreate();
    }

    @Override
    public void onDestroy() {
        getHelper().onDestroy();

        // Either source triggers removal. The static flag is cleared afterwards so that a later
        // stop without the request keeps the notification.
        if (removeNotification || sRemoveNotificationOnStop) {
            stopForeground(true);
        }
        sRemoveNotificationOnStop = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the flag from an earlier start unchanged.
        if (intent != null) {
            removeNotification = intent.getBooleanExtra("removeNotification", false);
        }
        // The helper decides the start mode value returned to the system.
        return getHelper().handleStartCommand(intent, flags, startId, true);
    }

    public ForegroundServiceHelper getHelper() {
        if (mHelper == null) {
            mHelper = new ForegroundServiceHelper(this);
        }

        return mHelper;
    }
}
