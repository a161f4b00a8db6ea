/*
 * Drives the GCM receiver and services through Robolectric, then reads what they left behind: the
 * notifications the shadowed NotificationManager holds, or the registration id in MingleConfig.
 * Each test first starts the chat core and registers an account. The two push tests also set the
 * account's switch status to 1 and save it before the push arrives. The second push test gives the
 * shadowed ActivityManager a one-task list topped by a component in the app's package, and a
 * single process marked cached, so the listener sees the app's task on top while its process is in
 * the background.
 */
package com.syvitia.android.fenbevo.ui.chat.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import app.resources.strings.CoreProvider;

import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.system.MingleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/**
 * The GCM services the manifest declares. A push the receiver takes is handed on to the push
 * listener, which (no screen of the app on top) posts the push's own notice from its JSON; a token
 * refresh without Play services leaves the stored registration as it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GcmServicesTest {

    @Test
    public void aJumpPushIsHandedToTheListenerWhichPostsItsNotice() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        ChatTestSupport.register("Pushed");
        // the account's notice switch on, as the settings sync stores it
        AccountInfo account = CoreProvider.getInstance().getAccountModule().getAccountInfo();
        account.setSwitchStatus(1L);
        account.update();
        String push = "{\"alert\":\"Weekend sale\",\"title\":\"Shop\",\"msgid\":\"7\",\"jump_page\":\"3\"}";
        // The broadcast is ordered and aimed at MessageReceiver by class, so no other registered
        // receiver gets it; the JSON payload rides in the "message" extra, next to a "from"
        // sender.
        app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, MessageReceiver.class)
                .putExtra("from", "sender").putExtra("message", push), null);
        // Idling the main looper lets the queued broadcast be delivered before the started service
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The receiver hands the push on by starting a service; Robolectric records that intent
        // instead of running the service, so the test builds the service from it next.
        Intent handedOn = shadowOf(app).getNextStartedService();
        assertEquals(MessageListenerService.class.getName(), handedOn.getComponent().getClassName());
        // startCommand(0, 1) delivers the receiver's intent with no flags and start id 1, as the
        // system would start it.
        Robolectric.buildService(MessageListenerService.class, handedOn).create().startCommand(0, 1);
        // Five seconds of main-looper time lets delayed posts on the notice path run before the
        // notifications are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean posted = false;
        // One notification with the push's title and alert text is enough, so other notices the
        // core may post don't fail the test.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            posted |= "Shop".equals(String.valueOf(shadowOf(n).getContentTitle()))
                    && "Weekend sale".equals(String.valueOf(shadowOf(n).getContentText()));
        }
        assertTrue(posted);
    }

    @Test
    public void aJumpPushWhileTheAppsOwnTaskWaitsInTheBackgroundPostsItsNotice() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        ChatTestSupport.register("Pushed");
        AccountInfo account = CoreProvider.getInstance().getAccountModule().getAccountInfo();
        account.setSwitchStatus(1L);
        account.update();
        // the app's own task is the one listed (as since Android 5.0), but its process is in the background
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.getPackageName(), "com.syvitia.android.fenbevo.ui.main.MainActivity");
        shadowOf(am).setTasks(Collections.singletonList(task));
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // IMPORTANCE_CACHED marks the process as backgrounded although its task is listed on top,
        // the case this test separates from the first.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        String push = "{\"alert\":\"Cup final\",\"title\":\"Live\",\"msgid\":\"8\",\"jump_page\":\"3\"}";
        Bundle data = new Bundle();
        data.putString("message", push);

        // The listener's onMessageReceived is called directly with the Bundle the receiver would
        // pass, skipping the broadcast step the first test covers.
        Robolectric.buildService(MessageListenerService.class).create().get().onMessageReceived("sender", data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean posted = false;
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            posted |= "Live".equals(String.valueOf(shadowOf(n).getContentTitle()))
                    && "Cup final".equals(String.valueOf(shadowOf(n).getContentText()));
        }
        assertTrue(posted);
    }

    @Test
    public void aTokenRefreshWithoutPlayServicesKeepsTheStoredRegistration() {
        ChatTestSupport.startCore();
        ChatTestSupport.register("Token");
        MingleConfig settings = MingleConfig.getInstance();
        // An id is stored before the refresh so its survival can be checked afterwards.
        settings.putString2("gcm_registration_id", "reg-1");
        settings.apply();

        // The intent carries the InstanceID action; the service is created and started in an
        // environment without Play services.
        Robolectric.buildService(InstanceIDUpdateService.class, new Intent("com.google.android.gms.iid.InstanceID"))
                .create().startCommand(0, 1);

        // The empty default means a removed key fails the comparison with reg-1.
        assertEquals("reg-1", MingleConfig.getInstance().getString("gcm_registration_id", ""));
    }
}
