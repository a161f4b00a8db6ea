/*
 * Sets up the core and the skin manager as the other screens need, opens the overlay without any
 * extras, and checks that it stays open until its prompt is tapped.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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

/** The union-setting hint overlay: a tap on its prompt closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransparentActivityTest {

    @Test
    public void tapOnThePromptClosesTheOverlay() {
        Application app = RuntimeEnvironment.getApplication();
        // The database folder must exist before the core is initialised and started.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        SkinManager.getInstance().init(app);
        TransparentActivity screen = Robolectric.buildActivity(TransparentActivity.class).setup().get();
        // Checked before the tap, so finishing can only come from the prompt's click.
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.tv_prompt).performClick();

        assertTrue(screen.isFinishing());
    }
}
