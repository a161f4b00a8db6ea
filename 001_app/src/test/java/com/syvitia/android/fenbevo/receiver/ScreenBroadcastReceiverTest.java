package com.syvitia.android.fenbevo.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.ConfigManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The screen receiver as AppController registers it, handed the system's screen broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenBroadcastReceiverTest {

    @Test
    public void unlockingInTheForegroundRecordsTheTimeAndScreenOffDoesNot() {
        Application app = RuntimeEnvironment.getApplication();
        CoreModuleHolder.getInstance().init(app);
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        new ScreenBroadcastReceiver().register(app);

        // the time is read and written as the app does, through ConfigManager, which keeps the
        // preferences of the context it first had (maybe an earlier test's): a time long past is there
        ConfigManager config = ConfigManager.getInstance();
        config.putLong2("live_time", 1L);
        config.commitEditor();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1L, config.getLong("live_time", 0L));

        long before = System.currentTimeMillis() / 1000;
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        long stored = config.getLong("live_time", 0L);
        assertTrue(stored >= before && stored <= System.currentTimeMillis() / 1000);
    }
}
