/*
 * Runs queued background work that makes sure the app core is initialized and then sends a re-auth
 * command to a ForegroundServiceHelper. Callers enqueue work through startJob. Each lifecycle
 * callback (attachBaseContext, onCreate, onDestroy and wt) is passed on to the same lazily created
 * helper, so the helper follows the service's lifecycle. Every helper call is wrapped so that an
 * exception is printed rather than thrown on.
 */
package com.syvitia.android.fenbevo.ui.chat.fcm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.BaseJobIntentService;
import android.support.v4.app.JobIntentService;

import lib.app.client.main.service.helper.ForegroundServiceHelper;
import lib.app.im.core.util.AppBootstrap;
import app.util.Logger;

public class MessageJobService extends BaseJobIntentService {
    /**
     * Null until getHelper first builds it; after that, all the lifecycle forwards share this one
     * instance.
     */
    public ForegroundServiceHelper mHelper;

    public static void startJob(Context context, Intent intent) {
        try {
            // The fixed job id 100001 puts every enqueued intent under one job; onHandleWork never
            // reads the intent's contents.
            JobIntentService.enqueueWork(context, MessageJobService.class, 100001, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        try {
            // Called after super so the helper gets the base context the service has just
            // attached.
            getHelper().attachBaseContext(newBase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHandleWork(Intent intent) {
        Logger.e("MessageJobService", "onHandleWork");
        try {
            // Each unit of work does the same thing whatever intent it carries: ensure
            // initialization, then send the reauth action with zero flags and start id.
            AppBootstrap.ensureInitialized(this);
            // Hand a re-auth request to the helper
            Intent reauthIntent = new Intent();
            reauthIntent.setAction("intent_action_reauth");
            getHelper().handleCommand(reauthIntent, 0, 0, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            getHelper().onCreate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            getHelper().onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean wt() {
        try {
            getHelper().onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tears the helper down before returning the base result, as onDestroy does.
        return super.wt();
    }

    public ForegroundServiceHelper getHelper() {
        // Whichever lifecycle callback runs first builds the helper with this service.
        if (mHelper == null) {
            mHelper = new ForegroundServiceHelper(this);
        }
        return mHelper;
    }
}
