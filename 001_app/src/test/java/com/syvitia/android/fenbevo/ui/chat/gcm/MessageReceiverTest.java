/*
 * Sends one push broadcast to MessageReceiver after starting the chat core and registering an
 * account, then counts what the shadowed NotificationManager holds. GcmBroadcastReceiver instances
 * registered at runtime are removed first, so exactly one notification shows that this receiver
 * posted it.
 */
package com.syvitia.android.fenbevo.ui.chat.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.fenbevo.receiver.GcmBroadcastReceiver;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/** A push as the system delivers it to the declared receiver, with an account logged in: a chat notice is posted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageReceiverTest {

    @Test
    public void aPushPostsTheChatNotice() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        ChatTestSupport.register("Me");
        // to this receiver alone: GcmBroadcastReceiver takes the same action and posts the same notice
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof GcmBroadcastReceiver) {
                app.unregisterReceiver(wrapper.broadcastReceiver);
            }
        }
        // The payload is plain text, not JSON, and the test expects the notice text to be the
        // app's chat-push string rather than the payload.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, MessageReceiver.class).putExtra("message", "hi");
        app.sendOrderedBroadcast(push, null);
        // One second of looper time lets the ordered broadcast and any delayed post finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notice: a second receiver left registered for the same action would make
        // this two.
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.notify_chat_push), shadowOf(n).getContentText().toString());
    }
}
