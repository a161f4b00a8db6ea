/*
 * Builds the preview screen with an empty file, a length of 12 and the label "Post". It checks
 * that the label reaches the select button and that pressing the button finishes the screen with
 * RESULT_OK. The skin manager and the toast helper get the application before the screen is built.
 */
package com.syvitia.android.fenbevo.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The preview of a video picked from the phone: the caller's label is on the select button, and
 * choosing the video closes the screen with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectVideoPreviewActivityTest {

    @Test
    public void selectingThePreviewedVideoClosesWithOk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(app);
        ToastUtil.setContext(app);
        File clip = new File(app.getCacheDir(), "picked.mp4");
        // createNewFile leaves a zero-length file, so the path points at something that exists
        // though it holds no video.
        clip.createNewFile();
        Intent intent = new Intent(app, SelectVideoPreviewActivity.class)
                .putExtra(SelectVideoPreviewActivity.EXTRS_VIDEOPATH, clip.getPath())
                .putExtra(SelectVideoPreviewActivity.EXTRS_VIDEOLENGTH, 12)
                .putExtra(SelectVideoPreviewActivity.EXTRS_SELECT_TXT, "Post");
        Activity screen = Robolectric.buildActivity(SelectVideoPreviewActivity.class, intent).setup().get();

        // No cast is needed because the generic findViewById infers TextView from the assignment.
        TextView select = screen.findViewById(R.id.select_txt);
        // The EXTRS_SELECT_TXT extra must appear unchanged on the select button.
        assertEquals("Post", select.getText().toString());
        select.performClick();

        // isFinishing is true once finish has been called, so this checks that the click closed
        // the screen rather than leaving it open.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
