/*
 * Builds the screen-record screen, turns its switch off, then sends the notification broadcast. It
 * checks what lands in MingleConfig and which activity the application is asked to start. The
 * switch must start checked, and clicking it must write false under screen_record_open. The
 * broadcast is then handled apart from the test's own call, so the test polls until
 * screen_record_start turns true before it reads the started intent.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.system.MingleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The game assistant's screen-record screen: its switch stores whether recording is offered, and
 * while it is open the record notification's "start" button (ScreenRecordReceiver) marks the
 * recording started and hands it to the helper screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenRecordActivityTest {

    @Test
    public void switchIsStoredAndTheNotificationStartsRecording() {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(ScreenRecordActivity.class).setup().get();
        CheckBox recordSwitch = (CheckBox) screen.findViewById(R.id.ckx_record_open);
        assertTrue(recordSwitch.isChecked());
        // Pressing the switch before the click mimics a touch, as opposed to a programmatic
        // toggle.
        recordSwitch.setPressed(true);
        recordSwitch.performClick();
        assertFalse(MingleConfig.getInstance().getBoolean("screen_record_open", true));

        // as the notification's record button broadcasts it
        app.sendBroadcast(new Intent("com.syvitia.android.fenbevo.notify.record").putExtra("ButtonId", 1));
        // ButtonId 1 is the value the notification's start button sends; the wait covers delivery
        // to the receiver.
        MediaTestSupport.idleUntil(() -> MingleConfig.getInstance().getBoolean("screen_record_start", false));
        assertTrue(MingleConfig.getInstance().getBoolean("screen_record_start", false));
        Intent helper = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenRecordHelpActivity.class.getName(), helper.getComponent().getClassName());
        // The helper is started with type 1, the same value the helper screen's own test launches
        // it with.
        assertEquals(1, helper.getIntExtra("key_screenrecord_type", 0));
    }
}
