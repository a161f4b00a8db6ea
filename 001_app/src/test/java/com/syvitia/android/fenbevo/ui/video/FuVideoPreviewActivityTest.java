/*
 * Checks the camera's video preview against a real file in the cache directory. A signed-in
 * session is set up, and a 2 MiB file of zeros is written and passed in with a duration of 7. The
 * screen's info text must end in the size in megabytes. Pressing done must finish the screen with
 * RESULT_OK and hand back the same path, the same duration and the type.
 */
package com.syvitia.android.fenbevo.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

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

/**
 * The camera's preview of a recorded video: it shows the length and size, and "done" returns the
 * video as a camera video (type 6) with its length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FuVideoPreviewActivityTest {

    @Test
    public void doneReturnsTheRecordedVideo() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "fu.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 2 * 1024 * 1024 bytes is exactly 2 MiB, so the size reads "2.0MB" or "2MB" depending
            // on how the screen formats it; the assertion accepts either.
            out.write(new byte[2 * 1024 * 1024]);
        }
        Intent intent = new Intent(app, FuVideoPreviewActivity.class).putExtra(FuVideoPreviewActivity.EXTRA_FILE_PATH, video.getPath())
                .putExtra(FuVideoPreviewActivity.EXTRA_DURATION, 7);
        Activity preview = Robolectric.buildActivity(FuVideoPreviewActivity.class, intent).setup().get();
        String info = ((TextView) preview.findViewById(R.id.chat_video_review_info)).getText().toString();
        assertTrue(info, info.endsWith("2.0MB") || info.endsWith("2MB"));

        preview.findViewById(R.id.camera_video_done).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        Intent result = shadowOf(preview).getResultIntent();
        assertEquals(video.getPath(), result.getStringExtra(FuVideoPreviewActivity.EXTRA_FILE_PATH));
        // The getters default to 0, so a missing duration or type extra fails its check.
        assertEquals(7, result.getIntExtra(FuVideoPreviewActivity.EXTRA_DURATION, 0));
        assertEquals(6, result.getIntExtra(FuVideoPreviewActivity.EXTRA_TYPE, 0));
    }
}
