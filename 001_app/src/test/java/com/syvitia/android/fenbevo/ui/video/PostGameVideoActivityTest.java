package com.syvitia.android.fenbevo.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The video post screen as the release screen opens it: the description's length is counted
 * against its 500 characters, and Release returns RESULT_OK so that the release screen closes too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostGameVideoActivityTest {

    @Test
    public void describedVideoIsReleased() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        // no forced logout pending (the config outlives a test), or its dialog holds the screen open
        LoginManager2.clearForceLogoutCode();

        Activity screen = Robolectric.buildActivity(PostGameVideoActivity.class,
                new Intent(app, PostGameVideoActivity.class).putExtra("key_type", 1)
                        .putExtra("key_url", "https://www.youtube.com/watch?v=abc").putExtra("key_gamebelongid", "1201")).setup().get();
        ((EditText) screen.findViewById(R.id.et_discription)).setText("boss run");
        assertTrue(((TextView) screen.findViewById(R.id.tv_count)).getText().toString().contains("8"));
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
