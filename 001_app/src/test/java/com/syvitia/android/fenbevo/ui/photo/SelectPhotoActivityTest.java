/*
 * Registers two PNG files in the "Camera" folder, clears the shared MediaPicker, and opens the
 * picture grid on the all-pictures album. The grid has a limit of one and no camera tile. After
 * the grid fills, the test lays it out and taps position 0. It then checks both the activity's
 * result and the shared picker, which the tap fills and which lives outside the screen. The picker
 * is reset first because it is reached through getInstance: a picture left by an earlier test
 * would change the count checked at the end.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.fenbevo.ui.MediaStoreStandIn;
import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import com.syvitia.app.framework.lm.ui.media.MediaPicker;

/**
 * The picture grid as a one-picture pick opens it on the album of all pictures
 * (SelectAlbumActivity.startAlbumForContent): tapping a picture ends the pick with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectPhotoActivityTest {

    @Test
    public void tappingAPictureCompletesTheOnePicturePick() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreStandIn.install();
        File[] files = {new File(app.getCacheDir(), "a.png"), new File(app.getCacheDir(), "b.png")};
        for (File file : files) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaStoreStandIn.addImage(file, "Camera");
        }
        MediaPicker.getInstance().reset();
        // The album is named with the same string resource as the all-pictures album. With no
        // camera tile requested, the count of 2 is just the two pictures, and position 0 is a
        // picture.
        Intent intent = new Intent(app, SelectPhotoActivity.class).putExtra("extrs_is_selectcache", false).putExtra("extrs_is_show_camera", false)
                .putExtra("extrs_max_SelecteNumber", 1).putExtra("extrs_album_name", app.getString(R.string.dynamic_all_images))
                .putExtra("extrs_is_open_new", true);
        Activity screen = Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.photo_rv);
        MediaTestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Without this measure and layout, no view holder is bound, and
        // findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // With a limit of 1, this single tap fills the pick. The screen must finish at once, with
        // no confirm step.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // "result_is_complete" set to true, together with a picker count of 1, shows the pick
        // ended with exactly the tapped picture.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("result_is_complete", false));
        assertEquals(1, MediaPicker.getInstance().getCount());
    }
}
