/*
 * Checks that the recording-quality picker stores the choice in MingleConfig under
 * screen_record_picture_percent and shows the stored value when it is built again. The open helper
 * starts the screen the way callers do, through the static start method from a plain activity, and
 * builds the picker from the captured intent. Each call to open therefore gives a fresh instance
 * that has to read the stored value. The before hook initialises the skin manager and core modules
 * so they are ready before any screen is built.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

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

/** Choosing the recording quality: the pick is stored for the next recording and shown when the screen is opened again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenPictureSetActivityTest {

    @Before
    public void appStart() {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(app);
        CoreModuleHolder.getInstance().init(app);
    }

    private ScreenPictureSetActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenPictureSetActivity.start(caller, 0);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // start is given 0, yet the recorded request code must be 2, so the number passed in is
        // not what goes out.
        assertEquals(2, started.requestCode);
        return Robolectric.buildActivity(ScreenPictureSetActivity.class, started.intent).setup().get();
    }

    @Test
    public void highQualityIsStoredAndShownOnTheNextVisit() {
        // Quality 0 is stored first, so the picker opens with the low mark visible and the high
        // mark gone.
        MingleConfig.getInstance().putInt2("screen_record_picture_percent", 0);
        MingleConfig.getInstance().apply();
        ScreenPictureSetActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_record_picture_low).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.img_record_picture_high).getVisibility());

        // Clicking the high row writes 1 at once, with no confirm step, and moves the visible
        // mark.
        screen.findViewById(R.id.lay_screenrecord_picture_high).performClick();
        assertEquals(1, MingleConfig.getInstance().getInt("screen_record_picture_percent", 0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_record_picture_high).getVisibility());

        // Rebuilding shows that the marks come from the stored 1, not from the state of the
        // earlier instance.
        screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.img_record_picture_low).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_record_picture_high).getVisibility());
    }
}
