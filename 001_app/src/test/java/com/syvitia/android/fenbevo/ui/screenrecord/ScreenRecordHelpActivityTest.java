/*
 * Walks the screen-capture helper through its two launches. The first launch, with type 1, asks
 * for capture permission. Once the grant comes back, it starts an intent of type 2 that carries
 * the request code, and the test builds the second helper from that intent. The second instance is
 * expected to set screen_record_start in MingleConfig and to start ScreenRecordService with the
 * grant's result code and data.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.im.core.module.system.MingleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The record notification's helper screen: "start recording" asks the system for screen capture;
 * the grant comes back as the helper's second step, which marks the recording started and starts
 * the recording service with the grant.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenRecordHelpActivityTest {

    @Test
    public void grantedCaptureStartsTheRecordingService() {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // screen_record_voice is stored as false and applied before the helper is built, so
        // whatever the helper reads during setup is already in place.
        MingleConfig.getInstance().putBoolean2("screen_record_voice", false);
        MingleConfig.getInstance().apply();
        // as ScreenRecordReceiver's "start" button launches it
        Intent start = new Intent(app, ScreenRecordHelpActivity.class).putExtra("key_screenrecord_type", 1);
        Activity helper = Robolectric.buildActivity(ScreenRecordHelpActivity.class, start).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(helper).getNextStartedActivityForResult();
        // The capture request must use code 4242, and the second step's extras must echo that same
        // code.
        assertEquals(4242, capture.requestCode);

        Intent grant = new Intent("grant");
        // The grant is a bare intent whose action is grant, so it can be recognised in the service
        // intent by that action.
        shadowOf(helper).receiveResult(capture.intent, Activity.RESULT_OK, grant);
        Intent second = shadowOf(app).getNextStartedActivity();
        assertEquals(2, second.getIntExtra("key_screenrecord_type", 0));
        assertEquals(4242, second.getIntExtra("key_screenrecord_requestcode_type", 0));
        // The first helper finishes as soon as it has handed over to the second step.
        assertTrue(helper.isFinishing());

        // The test expects setting up this second instance to set screen_record_start and start
        // the service, so both checks come after setup.
        Activity step2 = Robolectric.buildActivity(ScreenRecordHelpActivity.class, second).setup().get();
        assertTrue(MingleConfig.getInstance().getBoolean("screen_record_start", false));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ScreenRecordService.class.getName(), service.getComponent().getClassName());
        // result-code must hold RESULT_OK and data must hold the grant intent.
        assertEquals(Activity.RESULT_OK, service.getIntExtra("result-code", 0));
        assertEquals("grant", ((Intent) service.getParcelableExtra("data")).getAction());
        assertTrue(step2.isFinishing());
    }
}
