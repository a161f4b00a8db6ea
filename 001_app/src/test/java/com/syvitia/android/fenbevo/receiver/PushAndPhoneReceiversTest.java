package com.syvitia.android.fenbevo.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.syvitia.android.fenbevo.service.MsgService;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.gcm.MessageReceiver;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/**
 * The manifest's receivers of the keep-alive check, the GCM push and the phone state: the check
 * asks the message service to sign in again, a push posts the chat notice, and a ringing call marks
 * a call in progress until the phone is idle again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushAndPhoneReceiversTest {

    @Test
    public void serviceCheckStartsTheMessageServiceReauth() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, CheckServiceBroadcastReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(MsgService.class.getName(), started.getComponent().getClassName());
        assertEquals("intent_action_reauth", started.getAction());
    }

    @Test
    public void gcmMessagePostsTheChatNotice() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        // a notice is posted only while an account is signed in
        AccountScreens.startWithAccount();
        freshNotifiers();
        // to this receiver alone: the chat's MessageReceiver takes the same action and posts the same notice
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof MessageReceiver) {
                app.unregisterReceiver(wrapper.broadcastReceiver);
            }
        }
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "hello"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.notify_chat_push), notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void ringingMarksACallInProgressUntilIdle() {
        Application app = RuntimeEnvironment.getApplication();
        PhoneStateReceiver.callInProgress = false;
        PhoneStateReceiver.resumeOnIdle = true;
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PhoneStateReceiver.callInProgress);

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PhoneStateReceiver.callInProgress);
    }

    /** The notifiers are built once a process, on its application: start as a new process does. */
    static void freshNotifiers() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = com.syvitia.android.fenbevo.notification.NotifyManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
