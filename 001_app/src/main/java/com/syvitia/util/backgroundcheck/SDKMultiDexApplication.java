/*
 * Does the same started-activity counting as SDKApplication, but extends MultiDexApplication. On
 * API 21 and later each start adds one and each stop removes one, and the total is written into
 * ActivityCounter after every change.
 */
package com.syvitia.util.backgroundcheck;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

/**
 * MultiDex版本，统计已启动的Activity数量
 */
public class SDKMultiDexApplication extends MultiDexApplication {
    /**
     * Private running total, mirrored into ActivityCounter after each change.
     */
    private int activityCount = 0;
    @Override
    public void onCreate() {
        super.onCreate();
        //android系统版本大于api21以上等于5.0以上，直接使用Activity的生命周期回调处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Registering in onCreate sets up counting before any activity of the process starts.
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Starting two activities and stopping one leaves 1, both here and in
                    // ActivityCounter.
                    activityCount++;
                    ActivityCounter.getInstance().count = activityCount;
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Lifecycle callbacks run on the main thread, so this decrement cannot race
                    // the increment in onActivityStarted.
                    activityCount--;
                    // The shared count is replaced with the local total rather than adjusted.
                    ActivityCounter.getInstance().count = activityCount;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }
}
