/*
 * Signs in through MediaTestSupport, writes a three-byte file into the cache folder as the
 * captured picture, and passes its path as camera_image_path. One preview is sent and must finish
 * with RESULT_OK, leaving the file in place. A second preview of the same path is backed out of,
 * and the file must be gone. The last test opens a preview with no path and checks that back still
 * closes it.
 */
package com.syvitia.android.fenbevo.ui.camera;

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

import java.io.File;
import java.io.FileOutputStream;

/**
 * The camera's preview of a captured picture: "send" hands it back to the camera with RESULT_OK
 * and keeps the file; "back" discards the capture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FUCameraPreviewActivityTest {

    @Test
    public void sendKeepsTheCaptureAndBackDiscardsIt() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The bytes need not form a real image, since the checks look only at the result code and
        // whether the file exists.
        File capture = new File(app.getCacheDir(), "capture.jpg");
        try (FileOutputStream out = new FileOutputStream(capture)) {
            out.write(new byte[] {1, 2, 3});
        }
        Intent intent = new Intent(app, FUCameraPreviewActivity.class).putExtra("camera_image_path", capture.getPath());

        Activity sent = Robolectric.buildActivity(FUCameraPreviewActivity.class, intent).setup().get();
        sent.findViewById(R.id.iv_send).performClick();
        assertTrue(sent.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sent).getResultCode());
        // Sending must not delete the file, because the camera gets its path back to use.
        assertTrue(capture.exists());

        // The same intent and file are reused, so the back case starts from a file known to exist.
        Activity dropped = Robolectric.buildActivity(FUCameraPreviewActivity.class, intent).setup().get();
        dropped.findViewById(R.id.iv_back).performClick();
        assertTrue(dropped.isFinishing());
        // Backing out deletes the capture file.
        assertFalse(capture.exists());
    }

    @Test
    public void backClosesAPreviewOpenedWithoutACapture() {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        Activity preview = Robolectric.buildActivity(FUCameraPreviewActivity.class,
                new Intent(app, FUCameraPreviewActivity.class)).setup().get();
        preview.findViewById(R.id.iv_back).performClick();
        assertTrue(preview.isFinishing());
    }
}
