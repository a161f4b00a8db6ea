package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's app-events logger (an analytics service, not served by any
 * registry). With no Facebook service here, events are only written to the log.
 */
public class AppEventsLogger {
    private final Context context;

    private AppEventsLogger(Context context) {
        this.context = context;
    }

    public static void activateApp(Application application) {
        Log.d("AppEventsLogger", "activateApp " + application.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("AppEventsLogger", context.getPackageName() + " " + eventName + " " + parameters);
    }
}
