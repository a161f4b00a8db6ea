/*
 * Counts started activities by registering lifecycle callbacks on API 21 and later, and copies the
 * running total into the shared ActivityCounter after each start or stop.
 */
package com.syvitia.util.backgroundcheck;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

/**
 * 统计已启动的Activity数量
 */
public class SDKApplication extends Application{
    /**
     * Changed only from the callbacks below; ActivityCounter gets a copy.
     */
    private int activityCount = 0;
    @Override
    public void onCreate() {
        super.onCreate();

        // Below API 21 nothing is registered, so this class never updates the shared count.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

                @Override
                public void onActivityStarted(Activity activity) {
                    // Starts and stops pair up: with A started, B started and then A stopped, the
                    // count goes 1, 2, 1, and zero means every started activity has stopped.
                    activityCount++;

                    // The shared field is overwritten, not incremented.
                    ActivityCounter.getInstance().count = activityCount;

                }

                @Override
                public void onActivityResumed(Activity activity) {}

                @Override
                public void onActivityPaused(Activity activity) {}

                @Override
                public void onActivityStopped(Activity activity) {
                    activityCount--;

                    ActivityCounter.getInstance().count = activityCount;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

                @Override
                public void onActivityDestroyed(Activity activity) {}
            });
        }

    }
}
