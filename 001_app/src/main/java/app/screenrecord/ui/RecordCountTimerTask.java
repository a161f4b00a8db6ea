/*
 * Timer task that advances the session's recording counter on each tick. It formats the count as a
 * duration, logs it, shows it on the small floating window, and hands it to LogRecordCallable on
 * the UI thread.
 */
package app.screenrecord.ui;

import app.assist.floatwindow.FloatWindowManager;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

import app.task.TaskRunner;
import bolts.Task;

import com.syvitia.android.fenbevo.ui.screenrecord.RecordingSession;

import java.util.TimerTask;

public class RecordCountTimerTask extends TimerTask {

    public final RecordingSession session;

    public RecordCountTimerTask(RecordingSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        // The count is updated before it is read, so each tick reports the incremented value.
        RecordingSession.updateRecordCount(session);
        String duration = TimeUtils.formatDuration(RecordingSession.getRecordCount(session));
        LogUtils.debug("RecordingSession", "--startRecordCount: " + duration);
        FloatWindowManager.setSmallTime(duration);

        // Posting the tip is handed to Task.UI_THREAD_EXECUTOR rather than done on the timer thread.
        Task.call(new LogRecordCallable(this, duration), Task.UI_THREAD_EXECUTOR);
    }

}
