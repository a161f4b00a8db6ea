/*
 * Drives the avatar crop screen under Robolectric. The core, skins and storage are prepared and a
 * 1200x900 JPEG is written to the cache. The crop is started through startAvatarCrop from a plain
 * parent, and the recorded intent is replayed into a real CropImageActivity. Save is pressed once
 * the image shows, and the result intent is read back. The saved file is then decoded for its
 * bounds only.
 */
package com.syvitia.android.fenbevo.ui.common;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * An avatar crop as the profile screens start it: the local image is shown in the crop view, and
 * Save writes a square crop to a file and returns its path with the source's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropImageActivityTest {

    @Test
    public void avatarCropIsSavedSquare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileStorage.setContext(app);
        // The folder for the core's database file is made before init and start run against it.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        File source = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // The source is wider than tall (1200 by 900), so a square result shows the image was
            // cropped rather than passed through unchanged.
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        CropImageActivity.startAvatarCrop(parent, 94, source.getAbsolutePath(), 800);
        Intent started = shadowOf(parent).getNextStartedActivity();
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, started).setup().get();
        // Save is pressed only after the crop view has turned visible, that is after the image has
        // loaded into it.
        idleUntil(() -> screen.findViewById(R.id.crop_img_view).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_save).performClick();
        // Saving does not finish the screen at once, so the test idles until it is finishing
        // before it reads the result.
        idleUntil(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(source.getAbsolutePath(), result.getStringExtra("key_ret_org_path"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and loads no
        // pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.getStringExtra("key_ret_bmp_path"), size);
        // A width above zero shows the saved file decoded at all, and equal sides show the crop is
        // square.
        assertTrue(size.outWidth > 0);
        assertEquals(size.outWidth, size.outHeight);
    }
}
