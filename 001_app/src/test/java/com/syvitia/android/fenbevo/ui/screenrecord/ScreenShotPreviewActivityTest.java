/*
 * Drives the screenshot preview from an intent whose extra_photo_urls holds one path. The first
 * test taps share and then delete, in that order, because delete closes the screen. The second
 * test recreates the activity after setup and checks that the path still reaches the share sheet.
 * The path therefore has to survive recreation.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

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
 * A new screenshot's preview as ScreenShotService's notice opens it: "share" opens the share sheet for it, and "delete" confirmed
 * removes the file and closes the preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenShotPreviewActivityTest {

    @Test
    public void shareOpensTheSheetAndDeleteRemovesTheShot() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The shot is written with 16 bytes so the delete step has a real file to remove.
        File shot = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[16]);
        }
        Activity preview = Robolectric.buildActivity(ScreenShotPreviewActivity.class,
                new Intent(app, ScreenShotPreviewActivity.class).putExtra("extra_photo_urls", shot.getPath())).setup().get();

        preview.findViewById(R.id.lay_tab_share_video).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(ScreenRecordShareActivity.class.getName(), share.getComponent().getClassName());
        // The preview tags the share with record_type 3.
        assertEquals(3, share.getIntExtra("record_type", 0));
        assertEquals(shot.getPath(), share.getStringExtra("record_file_path"));

        preview.findViewById(R.id.lay_tab_delete_video).performClick();
        // The file is removed only after the dialog's OK is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        assertFalse(shot.exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aRecreatedPreviewStillSharesTheShot() {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The file is never written here; only the path is passed, so sharing must work without
        // the file on disk.
        String path = new File(app.getCacheDir(), "kept.png").getPath();
        // recreate() destroys the set-up activity and builds it again, as a configuration change
        // would.
        Activity preview = Robolectric.buildActivity(ScreenShotPreviewActivity.class,
                new Intent(app, ScreenShotPreviewActivity.class).putExtra("extra_photo_urls", path)).setup().recreate().get();

        preview.findViewById(R.id.lay_tab_share_video).performClick();
        assertEquals(path, shadowOf(preview).getNextStartedActivity().getStringExtra("record_file_path"));
    }
}
