/*
 * Follows a push notice from its JSON to where tapping it leads. The first test goes the whole way
 * with a signed-in account and a jump page: the notification the notifier posts, the broadcast its
 * content intent sends, the transfer screen, and the main screen carrying the jump fields as a
 * JumpParam. The second builds the transfer screen straight from a parsed payload that has a
 * jump_url, and it ends in the browser screen. Both tests null NotifyCenter's instance first, so
 * the notifiers are built on this test's application.
 */
package com.syvitia.android.fenbevo.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.chat.model.JumpParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.notify.NotifyCenter;

/**
 * A push notice as the system notifier posts it: tapping it broadcasts the push to the click
 * receiver, which opens the transfer screen, and that opens the page or the address the push names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationTransferActivityTest {

    @Test
    public void tappedPushOpensThePageItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountInfo account = AccountScreens.startWithAccount().getAccountInfo();
        // the notice switch on (bit 1), as the notification settings keep it
        account.setSwitchStatus(1L);
        // update() saves the changed switch on the signed-in account.
        account.update();
        // the notifiers are built once a process, on its application: start as a new process does
        NotifyCenter.mInstance = null;
        NotifyCenter.getSoundHelper(app).handlePushJson("{\"alert\":\"Your card\",\"title\":\"Cards\",\"msgid\":\"7\","
                + "\"jump_page\":\"122\",\"jump_param1\":\"one\",\"jump_param2\":\"two\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notice may be posted only after other work queued on the looper, so the test waits
        // until a notification with id 107 exists before reading it.
        AccountScreens.idleUntil(() -> shadowOf(manager).getNotification(107) != null);
        Notification notice = shadowOf(manager).getNotification(107);
        assertNotNull(notice);

        // Sending the content intent does what a tap does: it reaches the click receiver, and the
        // intent seen next is the transfer screen.
        notice.contentIntent.send();
        AccountScreens.idle();
        Intent transfer = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationTransferActivity.class.getName(), transfer.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(NotificationTransferActivity.class, transfer).setup().get();
        // The transfer screen only forwards. It has already finished after setup, and the intent
        // it started is where the tap leads.
        assertTrue(screen.isFinishing());
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The jump_page and the two jump_param values of the push JSON arrive unchanged inside the
        // action_jump extra.
        JumpParam jump = main.getParcelableExtra("action_jump");
        assertEquals("122", jump.jumpPage);
        assertEquals("one", jump.jumpParam1);
        assertEquals("two", jump.jumpParam2);
    }

    @Test
    public void tappedPushWithAnAddressOpensItInTheBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        NotifyCenter.mInstance = null;
        // parsePayload turns the JSON into the push object. Gson writes that object back as the
        // extrs_bundle string that the transfer screen reads from its intent.
        String push = new Gson().toJson(NotifyCenter.getSoundHelper(app).parsePayload(
                "{\"alert\":\"Patch notes\",\"title\":\"News\",\"msgid\":\"8\",\"jump_url\":\"https://news.example/patch\"}"));

        // Only create() is run, and the screen is already finishing and has already started the
        // browser by then.
        Activity screen = Robolectric.buildActivity(NotificationTransferActivity.class,
                new Intent(app, NotificationTransferActivity.class).putExtra("extrs_bundle", push)).create().get();
        assertTrue(screen.isFinishing());
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), browser.getComponent().getClassName());
        // The push's jump_url and title become the browser screen's address and title extras.
        assertEquals("https://news.example/patch", browser.getStringExtra("extrs_url"));
        assertEquals("News", browser.getStringExtra("extrs_title"));
    }
}
