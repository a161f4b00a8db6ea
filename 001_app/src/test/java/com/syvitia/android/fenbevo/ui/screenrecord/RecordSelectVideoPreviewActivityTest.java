/*
 * Drives the recorded-video preview through Robolectric. It writes a 64-byte file into the cache
 * directory and opens the preview with that path, a length, a size and the bottom bar not hidden.
 * It then taps play, share and delete in that order. Each tap is checked through the next intent
 * the shadow activity recorded, and each getNextStartedActivity call takes one intent off that
 * queue. Delete finishes the screen, so it has to come last.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
 * A recorded video's preview as the video list opens it: "play" opens the video in a player,
 * "share" hands the video and its size to
 * the share screen, and "delete" confirmed removes the file and tells the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordSelectVideoPreviewActivityTest {

    @Test
    public void shareHandsTheVideoOnAndDeleteRemovesIt() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "rec.mp4");
        // The file has to exist on disk so the delete step has something to remove; its 64 bytes
        // match the size extra passed below.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        // The size goes in as a long, 64L, because the share check reads it back with getLongExtra
        // and a default of 0; an int extra stored under that key would come back as 0 and fail the
        // check.
        Intent intent = new Intent(app, RecordSelectVideoPreviewActivity.class).putExtra("extrs_videopath", video.getPath())
                .putExtra("extrs_videolength", 12).putExtra("extrs_is_hidebottom", false).putExtra("extrs_videosize", 64L);
        Activity screen = Robolectric.buildActivity(RecordSelectVideoPreviewActivity.class, intent).setup().get();

        View play = screen.findViewById(R.id.play_img);
        AccountScreens.tapShown(play);
        // The player intent is matched only on its action and MIME type, not on its data.
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/*", player.getType());

        View shareButton = screen.findViewById(R.id.img_record_share);
        AccountScreens.tapShown(shareButton);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScreenRecordShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(video.getPath(), share.getStringExtra("record_file_path"));
        // The share screen gets the size from the preview's own extras, so the 64L given at launch
        // must arrive unchanged.
        assertEquals(64L, share.getLongExtra("record_array_file_size", 0));

        View delete = screen.findViewById(R.id.img_record_delete);
        AccountScreens.tapShown(delete);
        // Tapping delete only opens a dialog; the file goes once the dialog's OK is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        assertFalse(video.exists());
        // The list learns of the deletion through RESULT_OK plus an extra whose key and value are
        // both extrs_source_record.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("extrs_source_record", shadowOf(screen).getResultIntent().getStringExtra("extrs_source_record"));
    }
}
