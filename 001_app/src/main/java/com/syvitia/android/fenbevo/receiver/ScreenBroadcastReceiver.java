/*
 * Receives screen broadcasts so it can record when the device was last unlocked while the app was
 * in the foreground. Callers must first call register, which subscribes this instance to
 * screen-off, screen-on and user-present events. After that, onReceive stores the unlock time
 * under live_time and acts on nothing else.
 */
package com.syvitia.android.fenbevo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.syvitia.util2.AppUtil;
import com.syvitia.im.core.module.system.ConfigManager;

public class ScreenBroadcastReceiver extends BroadcastReceiver {
    public ScreenBroadcastReceiver() {
    }

    public boolean screenOn = false;;
    public boolean registered = false;

    /** Screen broadcasts reach only receivers registered at run time, as AppController does. */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // USER_PRESENT arrives once the keyguard is dismissed, and it is the only action that
        // writes live_time.
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (AppUtil.isForeground(context)) {
                ConfigManager configManager = ConfigManager.getInstance();
                try {
                    long liveTime = configManager.getLong("live_time", System.currentTimeMillis()/1000);
                    long now = System.currentTimeMillis();
                } catch (Exception e) {

                }
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // nothing to do when the screen turns on
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            // Unlocks that happen while the app is in the background leave the previous live_time
            // unchanged.
            if (AppUtil.isForeground(context)) {
                ConfigManager configManager = ConfigManager.getInstance();
                // The time is stored in whole seconds, with milliseconds divided by 1000 and
                // truncated, so 1234999 ms is stored as 1234.
                configManager.putLong2("live_time", System.currentTimeMillis()/1000);
                configManager.applyEditor();
            }
        }
    }
}
