/*
 * Sets up storage, the core, the skin manager and an account, then copies a built skin apk to
 * where SkinHelper looks for skin 2002. The detail screen is opened for a result from a bare
 * activity and Apply is pressed. It must finish with RESULT_OK and leave 2002 as the current skin
 * id.
 */
package com.syvitia.android.fenbevo.ui.skin;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The skin detail as the skin settings open it: Apply on a skin at hand makes it the current one and tells the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkinDetailActivityTest {

    @Test
    public void applyMakesTheSkinCurrentAndReportsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // External storage is marked mounted before FileStorage gets its context.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileStorage.setContext(app);
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        SkinManager.getInstance().init(app);
        AccountScreens.register(CoreModuleHolder.getInstance(), "dresser@mail.example", "Dresser");
        int skinId = 2002;
        // getDefaultSkinFile gives the path a skin with this id is read from; its parent directory
        // may not exist yet, hence mkdirs.
        File skin = SkinHelper.getDefaultSkinFile(skinId);
        skin.getParentFile().mkdirs();
        // The skin is the built apk of the sibling 002_wg module, found by a path relative to the
        // working directory, so that module must be built before this test runs.
        Files.copy(new File("../002_wg/target/002_wg.apk").toPath(), skin.toPath(), StandardCopyOption.REPLACE_EXISTING);

        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the id and the name "Forest" are read back; the other arguments fill the remaining
        // start parameters.
        SkinDetailActivity.start(settings, skinId, "Forest", "", "[]", 1, 1, 100);
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        SkinDetailActivity screen = Robolectric.buildActivity(SkinDetailActivity.class, started.intent).setup().get();
        screen.findViewById(R.id.btn_apply_action).performClick();
        // Applying completes asynchronously, so the looper runs until the screen is finishing.
        idleUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(skinId, SkinHelper.getCurrentSkinId(app));
    }
}
