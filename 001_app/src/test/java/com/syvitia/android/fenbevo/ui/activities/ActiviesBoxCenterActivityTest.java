/*
 * Checks the activity box screen end to end in one test. The core and skins are set up, the
 * screen's start method is called from a plain activity, and the intent it sends is used to build
 * the box screen. The test then reads the title, centre text and button label, taps the button and
 * checks that the browser intent carries the box's jump link and title and that the box screen
 * finishes.
 */
package com.syvitia.android.fenbevo.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The activity box as the main screen opens it: its texts show, Go opens the box's jump link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActiviesBoxCenterActivityTest {

    @Test
    public void goOpensTheJumpLinkOfTheBoxExtension() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        SkinManager.getInstance().init(app);
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The second argument is box markup; only its jumpUrl attribute matters to the test, as
        // the link the browser must be sent to.
        ActiviesBoxCenterActivity.start(main, "Summer event", "<boxext imgUrl=\"http://localhost/box.png\" jumpUrl=\"http://localhost/event\"/>",
                "Win a prize", "Join");
        Intent started = shadowOf(main).getNextStartedActivity();
        // Building the screen from the captured intent means it reads exactly the extras the start
        // method wrote.
        Activity screen = Robolectric.buildActivity(ActiviesBoxCenterActivity.class, started).setup().get();

        assertEquals("Summer event", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Win a prize", ((TextView) screen.findViewById(R.id.tv_center)).getText().toString());
        assertEquals("Join", ((TextView) screen.findViewById(R.id.btn_go)).getText().toString());

        screen.findViewById(R.id.btn_go).performClick();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), browser.getComponent().getClassName());
        // The jump link parsed out of the markup, not the image link, is what reaches the browser,
        // together with the box's title.
        assertEquals("http://localhost/event", browser.getStringExtra("extrs_url"));
        assertEquals("Summer event", browser.getStringExtra("extrs_title"));
        // Opening the link also closes the box screen.
        assertTrue(screen.isFinishing());
    }
}
