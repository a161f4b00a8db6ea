package com.syvitia.app.live.ui.golive.occlusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;

/** The broadcaster's occlusion editor saves the mask it edits and asks for the overlay to be shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveOcclusionEditActivityTest {

    @Before
    public void signIn() {
        // what the application sets up at its start: the core, the image folders and the skin
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileStorage.setContext(app);
        SkinManager.getInstance().init(app);
        // the occlusion setting is the signed-in broadcaster's own
        AccountScreens.register(core, "mask" + System.nanoTime() + "@mail.example", "Name");
    }

    @Test
    public void savingWritesTheMaskAndReturnsShow() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = new Intent(app, LiveOcclusionEditActivity.class).putExtra("live_is_portrait", true);
        LiveOcclusionEditActivity screen = Robolectric.buildActivity(LiveOcclusionEditActivity.class, intent).setup().get();
        // the blank mask is made in the background, then the paint button is enabled
        waitFor(() -> screen.findViewById(R.id.iv_paint).isEnabled());
        // the editor started from a blank mask file; only the save may write it again
        File mask = new File(FileStorage.getTempDir() + "/live_occlusion_portrait_.png");
        assertTrue(mask.delete());

        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        waitFor(screen::isFinishing);

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("result_is_show", false));
        assertTrue(mask.exists());
        assertTrue(BitmapFactory.decodeFile(mask.getPath()) != null);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
