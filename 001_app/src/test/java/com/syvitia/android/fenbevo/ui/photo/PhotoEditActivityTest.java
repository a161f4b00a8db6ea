package com.syvitia.android.fenbevo.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The picture editor as the folder screen opens it: "done" writes the edited picture as a new
 * JPEG (the source stays) and hands it to the media scanner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoEditActivityTest {

    @Test
    public void doneSavesTheEditedPicture() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // a device with its shared storage mounted and room on it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        File source = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity editor = Robolectric.buildActivity(PhotoEditActivity.class,
                new Intent(app, PhotoEditActivity.class).putExtra("select_path", source.getPath())).setup().get();
        editor.findViewById(R.id.btn_ok).performClick();
        // the editor returns once the media scanner has taken the new file (which the shadow
        // scanner records but does not answer)
        MediaTestSupport.idleUntil(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());

        assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertTrue(saved.getName().startsWith(PhotoEditActivity.editTmpFilePrefix) && saved.getName().endsWith(".jpg"));
        assertTrue(saved.length() > 0);
        assertTrue(source.exists());
    }
}
