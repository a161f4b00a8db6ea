/*
 * Each test opens the review screen through the open helper. The helper writes a 2 MB recording at
 * the cache path for a client id and passes that id with a length of 7. The tests then press Done,
 * confirm the discard dialog, or press back, and check the result, the file and the dialog. Each
 * test uses its own client id so the files stay apart, and tests that leave the file behind delete
 * it at the end.
 */
package com.syvitia.android.fenbevo.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.module.chat.helper.VideoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * The review of a just recorded chat video (kept in the video cache under its client id): the
 * screen shows the clip's size, Done hands the cached file back as a video message, and
 * discarding deletes the recording.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPreviewActivityTest {

    /**
     * Returns a fully set-up screen; when the screen does not delete the clip file, the caller
     * must.
     */
    private static Activity open(Application app, String clientId) throws Exception {
        SkinManager.getInstance().init(app);
        // The video cache lies on the (test's) external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // getVideoCachePath maps the client id to a file path, and writing there is what puts the
        // recording in place for the screen.
        File clip = new File(VideoUtils.getVideoCachePath(clientId));
        try (RandomAccessFile f = new RandomAccessFile(clip, "rw")) {
            // setLength extends the file to 2 * 1024 * 1024 = 2097152 bytes without writing any
            // data, and the screen reports that as 2.0MB.
            f.setLength(2 * 1024 * 1024);
        }
        Intent intent = new Intent(app, VideoPreviewActivity.class)
                .putExtra(VideoPreviewActivity.clientKey, clientId)
                .putExtra(VideoPreviewActivity.lengthKey, 7);
        return Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void doneReturnsTheCachedRecording() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = open(app, "clip-1");
        String info = ((TextView) screen.findViewById(R.id.chat_video_review_info)).getText().toString();
        // The info text is passed as the failure message, so a wrong size shows up in the test
        // report.
        assertTrue(info, info.endsWith("2.0MB"));

        screen.findViewById(R.id.camera_video_done).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The returned path is the cache path itself, so Done hands back the recorded file where
        // it lies.
        assertEquals(VideoUtils.getVideoCachePath("clip-1"), result.getStringExtra(VideoPreviewActivity.pathKey));
        // The length given on entry passes through unchanged, and the type extra must equal 6.
        assertEquals(7, result.getIntExtra(VideoPreviewActivity.lengthKey, 0));
        assertEquals(6, result.getIntExtra(VideoPreviewActivity.typeKey, 0));
        // Done leaves the recording in place, so the test deletes it itself.
        new File(VideoUtils.getVideoCachePath("clip-1")).delete();
    }

    @Test
    public void confirmedDiscardDeletesTheRecording() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = open(app, "clip-2");
        File clip = new File(VideoUtils.getVideoCachePath("clip-2"));

        screen.findViewById(R.id.camera_video_cancel).performClick();
        // Runs queued main-thread work so the confirmation dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the confirmation opened by the cancel button, and its OK button
        // confirms the discard.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After confirming, the recording is gone and the screen ends with RESULT_CANCELED, so the
        // caller gets no video.
        assertFalse(clip.exists());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void backAsksBeforeDiscarding() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = open(app, "clip-3");

        // Back is sent as a down event followed by an up event, as a real key press delivers it.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        // Back alone must not close the screen; it only raises the dialog, whose latest instance
        // is still showing.
        assertFalse(screen.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Nothing was discarded, so the test removes the file itself.
        new File(VideoUtils.getVideoCachePath("clip-3")).delete();
    }
}
