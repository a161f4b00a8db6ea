/*
 * Opens the recording settings through launch from a plain activity. It checks that the quality
 * label follows the stored screen_record_picture_percent, and that the time-limit switch writes
 * its value and hides the max-time row. The quality picker is never actually run: the test stores
 * the new value itself and returns a cancelled, empty result. The label must therefore be reloaded
 * from MingleConfig on any result, not taken from the result data. The before hook stores quality
 * 0 with the limit on, so each run starts from low quality and an enabled limit.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Recording settings: the quality picked on its own screen shows on return; the time limit switch is stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenRecordSettingActivityTest {

    @Before
    public void appStart() {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(app);
        CoreModuleHolder.getInstance().init(app);
        MingleConfig.getInstance().putInt2("screen_record_picture_percent", 0);
        MingleConfig.getInstance().putBoolean2("screen_record_time_open", true);
        MingleConfig.getInstance().apply();
    }

    @Test
    public void qualityFromItsScreenAndTimeLimitSwitch() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenRecordSettingActivity.launch(caller);
        ScreenRecordSettingActivity screen = Robolectric.buildActivity(ScreenRecordSettingActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView quality = screen.findViewById(R.id.txt_quality);
        assertEquals(screen.getString(R.string.screenrec_txt_lowquality), quality.getText().toString());

        // The click has to start ScreenPictureSetActivity for a result, so that receiveResult
        // below is routed back to this screen.
        screen.findViewById(R.id.lay_screenrecord_set_quality).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ScreenPictureSetActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Writes the pick as the picker would, before the result arrives.
        MingleConfig.getInstance().putInt2("screen_record_picture_percent", 1);
        MingleConfig.getInstance().apply();
        // A RESULT_CANCELED with null data must still refresh the label, which then reads high
        // quality.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(screen.getString(R.string.screenrec_txt_highquality), quality.getText().toString());

        CheckBox timeOpen = screen.findViewById(R.id.ckx_screen_time_open);
        // Pressed before the click, as a touch would be.
        timeOpen.setPressed(true);
        timeOpen.performClick();
        assertFalse(MingleConfig.getInstance().getBoolean("screen_record_time_open", true));
        // With the limit off, the max-time row must be gone from the layout, not just disabled.
        assertEquals(View.GONE, screen.findViewById(R.id.lay_screenrecord_set_maxtime).getVisibility());
    }
}
