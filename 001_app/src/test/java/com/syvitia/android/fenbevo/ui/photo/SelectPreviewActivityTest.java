/*
 * Sets up two "Camera" pictures and leaves the shared MediaPicker empty with a limit of one. It
 * then opens the album preview on album 0 at position 1, with multi-select off. Once the pager's
 * adapter appears, the test checks the page count and position. It then taps the select control
 * and expects the screen to finish with "result_is_complete", and the picker to hold exactly the
 * picture on screen.
 */
package com.syvitia.android.fenbevo.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.MediaStoreStandIn;
import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The album preview as the album picker opens it at a picture (SelectPreviewActivity.launchAlbum):
 * picking in a one-picture pick completes it with the picture shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectPreviewActivityTest {

    @Test
    public void pickingCompletesWithThePictureShown() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreStandIn.install();
        for (String name : new String[] {"a.png", "b.png"}) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaStoreStandIn.addImage(file, "Camera");
        }
        // as the album picker leaves the shared picker for a one-picture pick
        MediaPicker.getInstance().reset();
        // A limit of one means the first pick already reaches it. That is what lets a single tap
        // end the screen.
        MediaPicker.getInstance().maxCount = 1;
        // Album 0 is the all-pictures album, named by the same string resource. Position 1 selects
        // the second page.
        Intent intent = new Intent(app, SelectPreviewActivity.class).putExtra("extra_select_album", 0).putExtra("extra_select_position", 1)
                .putExtra("extra_album_name", app.getString(R.string.dynamic_all_images)).putExtra("extra_select_list", false)
                .putExtra("extrs_canselectmulti", false);
        SelectPreviewActivity screen = Robolectric.buildActivity(SelectPreviewActivity.class, intent).setup().get();
        ViewPager pager = screen.viewPager;
        // The adapter is set only after the album is loaded, so the page count is read after this
        // wait.
        MediaTestSupport.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager starts at the position passed as "extra_select_position".
        assertEquals(1, pager.getCurrentItem());

        screen.findViewById(R.id.sel_layout).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("result_is_complete", false));
        // Exactly one item is picked, even though the album holds two.
        assertEquals(1, MediaPicker.getInstance().getCount());
        // the album lists the newest first: position 1 is the first file added
        assertEquals(new File(app.getCacheDir(), "a.png").getPath(), MediaPicker.getInstance().getItem(0).path);
    }
}
