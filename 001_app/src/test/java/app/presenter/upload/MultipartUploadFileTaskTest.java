/*
 * Checks the part-size rule of a MultipartUploadFileTask built with no inputs. A second case
 * checks that starting a task given only an id and a listener reports exactly one error, and no
 * completion, through that listener once the main looper runs.
 */
package app.presenter.upload;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.syvitia.android.im.core.model.MediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The part-size rule of a multipart upload, and a task without its inputs failing before any network work. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultipartUploadFileTaskTest {

    /**
     * A long, so products such as 500 * MIB are computed in long arithmetic.
     */
    private static final long MIB = 1024 * 1024;

    @Test
    public void partSizeGrowsToTenMibFromTwelveWholeParts() {
        MultipartUploadFileTask task = new MultipartUploadFileTask.Builder().build();
        assertEquals(5 * MIB, task.getPartSize(59 * MIB));
        assertEquals(10 * MIB, task.getPartSize(60 * MIB));
        assertEquals(10 * MIB, task.getPartSize(500 * MIB));
    }

    @Test
    public void missingInputsReportErrorMinusOne() {
        final List<String> errors = new ArrayList<>();
        MultipartUploadFileTask task = new MultipartUploadFileTask.Builder().setTaskId("t1")
                .setListener(new UploadListener() {
                    @Override
                    public void onUploadComplete(String taskId, String url) {
                        errors.add("complete");
                    }

                    @Override
                    public void onUploadError(String taskId, int errorCode, String errorMessage) {
                        errors.add(taskId + " " + errorCode + " " + errorMessage);
                    }

                    @Override
                    public void onUploadProgress(String taskId, long uploaded, long total) {
                    }

                    @Override
                    public void onMediaComplete(String taskId, MediaInfo mediaInfo) {
                    }
                }).build();
        task.start();
        // The error reaches the listener only after the main looper is idled. Code -1 with a null
        // message is the failure reported for missing inputs.
        ShadowLooper.idleMainLooper();
        assertEquals(1, errors.size());
        assertEquals("t1 -1 null", errors.get(0));
    }
}
