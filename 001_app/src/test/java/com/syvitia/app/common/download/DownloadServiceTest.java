/*
 * Creates the download service with Robolectric and feeds its onHandleWork the intents a caller
 * would send, each carrying an action code under ACTION. The tests read the service's downloader
 * directly to see whether its queue is running and how many tasks it holds, and read the latest
 * toast for messages. The after step sets the downloader's running flag to false so a started
 * queue does not outlive the test.
 */
package com.syvitia.app.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.parse.util.ToastUtil;
import app.resources2.StringResourceIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The download service: the intents its static helpers build drive its download queue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {

    private Application app;
    private DownloadService service;

    @Before
    public void createService() {
        app = RuntimeEnvironment.getApplication();
        // The app's start hands the toast helper its context.
        ToastUtil.setContext(app);
        // Only create is run; the test calls onHandleWork itself instead of starting the service.
        service = Robolectric.buildService(DownloadService.class).create().get();
    }

    @After
    public void closeQueue() {
        // Writing the field directly stops the queue even when a test fails before sending
        // CLOSE_DOWNLOADER.
        service.downloader.running = false;
    }

    /**
     * Builds an intent holding only the action code; tests add any further extras.
     */
    private static Intent action(int action) {
        return new Intent().putExtra(DownloadService.ACTION, action);
    }

    @Test
    public void startPauseAllStartsTheQueueAndCloseStopsIt() {
        assertFalse(service.downloader.isRunning());
        // On an idle queue, START_PAUSE_ALL starts it.
        service.onHandleWork(action(DownloadService.START_PAUSE_ALL));
        assertTrue(service.downloader.isRunning());

        // Running: the same action now pauses, the queue keeps its worker.
        service.onHandleWork(action(DownloadService.START_PAUSE_ALL));
        assertTrue(service.downloader.isRunning());

        // CLOSE_DOWNLOADER stops the worker, unlike the pause above, which kept it.
        service.onHandleWork(action(DownloadService.CLOSE_DOWNLOADER));
        assertFalse(service.downloader.isRunning());
    }

    @Test
    public void addWithoutStorageQueuesNothingAndSaysSo() {
        // The ADD intent carries a URL, a download id and a task class; String.class fills the
        // task-class extra.
        Intent add = action(DownloadService.ADD)
                .putExtra(DownloadService.URl, "http://127.0.0.1/sticker.zip")
                .putExtra(DownloadService.DOWNLOAD_ID, "7")
                .putExtra(DownloadService.TASK_CALSS, String.class);
        service.onHandleWork(add);
        // Idling runs any main-thread work, such as showing the toast, before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // No external storage state is set in this test, so the add is refused and nothing enters
        // the queue.
        assertEquals(0, service.downloader.getTotalCount());
        // The refusal must be reported with the SDcard_disable string.
        assertEquals(app.getString(StringResourceIds.SDcard_disable), ShadowToast.getTextOfLatestToast());
    }
}
