/*
 * Sets up storage, the core, the skin manager and an account, checks that the current skin starts
 * as 1000, then places a built skin apk for id 2002. It calls SkinHelper.switchSkin directly,
 * waits on the listener, and checks that 2002 became current. The outcome travels from the
 * listener to the test through a one-element array.
 */
package com.syvitia.android.fenbevo.ui.skin;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.d.skin.listener.SkinLoadListener;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The skin detail screen's apply: a downloaded skin (where the download leaves it) is switched to
 * for the signed-in account and is then the current skin the settings screen marks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkinSwitchTest {

    @Test
    public void aDownloadedSkinIsAppliedAndBecomesTheCurrentOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device with its storage mounted, and what the app's start (AppController) sets up
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileStorage.setContext(app);
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        SkinManager.getInstance().init(app);
        AccountScreens.register(CoreModuleHolder.getInstance(), "painter@mail.example", "Painter");
        // Before any switch, the signed-in account's current skin is 1000.
        assertEquals(1000, SkinHelper.getCurrentSkinId(app));

        int skinId = 2002;
        File downloaded = SkinHelper.getDefaultSkinFile(skinId);
        downloaded.getParentFile().mkdirs();
        // The skin file is the sibling 002_wg module's built apk, read by a path relative to the
        // working directory.
        Files.copy(new File("../002_wg/target/002_wg.apk").toPath(), downloaded.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // A one-element array serves as a mutable cell the anonymous listener can write: 0 still
        // pending, 1 success, -1 failure.
        int[] loaded = {0};
        SkinHelper.switchSkin(app, skinId, new SkinLoadListener() {
            // onStart leaves the cell at 0, since only the outcome is waited on.
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                loaded[0] = 1;
            }

            @Override
            public void onFailure() {
                loaded[0] = -1;
            }
        });
        // The looper runs until either callback has written the cell.
        idleUntil(() -> loaded[0] != 0);

        // A value of -1 here means onFailure ran; 0 means neither callback ran.
        assertEquals(1, loaded[0]);
        assertEquals(skinId, SkinHelper.getCurrentSkinId(app));
    }
}
