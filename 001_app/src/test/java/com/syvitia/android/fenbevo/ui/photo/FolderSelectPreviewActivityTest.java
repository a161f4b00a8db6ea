/*
 * Drives the folder preview through share and two confirmed deletes against real files. Two PNGs
 * are written to a cache folder and the preview is started at position 1. Each later step checks
 * both the pager's adapter and the folder on disk. The steps depend on their order: share runs
 * while both files exist, and the first delete leaves one picture and keeps the screen open. Only
 * the second delete empties the folder and ends the screen with a result.
 */
package com.syvitia.android.fenbevo.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The screenshot folder's preview as the folder screen opens it at a picture: "share" hands that
 * picture to the share screen; "delete" confirmed
 * removes that file and shows the next; deleting the last closes with "extra_is_delete".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FolderSelectPreviewActivityTest {

    @Test
    public void deletingPicturesRemovesTheFilesAndReportsIt() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "shots");
        dir.mkdirs();
        for (String name : new String[] {"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Intent intent = new Intent(app, FolderSelectPreviewActivity.class).putExtra("extrs_filepath", dir.getPath() + File.separator)
                .putExtra("extrs_title", "Screenshots").putExtra("extra_select_position", 1);
        Activity screen = Robolectric.buildActivity(FolderSelectPreviewActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.hackyViewPager);
        // The pager has no adapter until the folder has been read, so counting pages before this
        // wait would hit a null adapter.
        MediaTestSupport.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // Current item 1 matches the "extra_select_position" extra passed in.
        assertEquals(1, pager.getCurrentItem());

        View share = screen.findViewById(R.id.share_view);
        AccountScreens.tapShown(share);
        Intent sharing = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordShareActivity.class.getName(), sharing.getComponent().getClassName());
        // isFile is true only for an existing regular file, so the share screen must get the path
        // of a picture still on disk.
        assertTrue(new File(sharing.getStringExtra("record_file_path")).isFile());

        screen.findViewById(R.id.del_view).performClick();
        // The file is removed only after the dialog's OK button is pressed, so the test clicks it
        // on the most recent dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        // Two files become one. The adapter count must drop with it, and the screen stays open
        // because a picture remains.
        assertEquals(1, dir.list().length);
        assertEquals(1, pager.getAdapter().getCount());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.del_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        // The second confirmed delete empties the folder. Only then does the screen finish, with
        // RESULT_OK and "extra_is_delete" set to true.
        assertEquals(0, dir.list().length);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("extra_is_delete", false));
    }
}
