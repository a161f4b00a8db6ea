/*
 * Runs the video picker against a media store filled by the test. The storage permission is
 * granted, a single video row is added, the screen is built, and the test waits until the grid has
 * loaded that row. A tap on the first cell must then start the preview screen with the video's
 * path and its length in seconds.
 */
package com.syvitia.android.fenbevo.ui.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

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

/**
 * The video picker as the game video list's "local file" opens it (startVideoSelect): the
 * device's videos are listed, and a tap opens the preview of that video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectVideoActivityTest {

    @Test
    public void deviceVideosAreListedAndOpenInThePreview() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen is built, so the permission is already held when the picker
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreStandIn.install();
        File video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[32]);
        }
        // The video is registered with a duration of 65000, which the preview later receives as 65
        // (65000 / 1000 = 65).
        MediaStoreStandIn.addVideo(video, "Camera", 65000);
        // Integer.MAX_VALUE as the size limit keeps the 32-byte file well inside it. It is cast to
        // long so the extra is stored as a long, not an int.
        Intent intent = new Intent(app, SelectVideoActivity.class).putExtra("extrs_videoclientid", "c1").putExtra("extrs_is_savefile", false)
                .putExtra("extrs_max_video_size", (long) Integer.MAX_VALUE).putExtra("extrs_is_astrictformat", false)
                .putExtra("extrs_max_selectnumber", 1).putExtra("extrs_source_record", "extrs_source_sns").putExtra("extrs_is_show_record", false);
        Activity screen = Robolectric.buildActivity(SelectVideoActivity.class, intent).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.video_gridview);
        // the grid first holds empty placeholders for the rows counted, then the videos read
        MediaTestSupport.idleUntil(() -> grid.getAdapter().getCount() == 1 && ((VideoBean) grid.getAdapter().getItem(0)).path != null);
        // Exactly one cell means the placeholders counted earlier were replaced by the video read,
        // not added to it.
        assertEquals(1, grid.getAdapter().getCount());

        // performItemClick with a null view at position 0 runs the grid's item listener on the
        // first video.
        grid.performItemClick(null, 0, 0);
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(video.getPath(), preview.getStringExtra(SelectVideoPreviewActivity.EXTRS_VIDEOPATH));
        // The preview's length of 65 comes from the 65000 given above.
        assertEquals(65, preview.getIntExtra(SelectVideoPreviewActivity.EXTRS_VIDEOLENGTH, 0));
    }
}
