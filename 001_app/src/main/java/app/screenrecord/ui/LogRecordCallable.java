/*
 * Callable that RecordCountTimerTask submits to the UI-thread executor; it reaches the Context
 * through the timer task's session instead of holding one itself.
 */
package app.screenrecord.ui;

import app.notify.NotifyCenter;

import com.syvitia.android.fenbevo.ui.screenrecord.RecordingSession;

import java.util.concurrent.Callable;

/**
 * Posts the formatted recording duration through the notify helper.
 */
public class LogRecordCallable implements Callable<Void> {

    public final RecordCountTimerTask timerTask;
    public final String text;

    public LogRecordCallable(RecordCountTimerTask timerTask, String text) {
        this.timerTask = timerTask;
        this.text = text;
    }

    @Override
    public Void call() throws Exception {
        // Runs on the thread of whatever executor it was submitted to; it returns null because
        // only the side effect matters.
        NotifyCenter.getSystemHelper(RecordingSession.getContext(timerTask.session)).postTip(2, text);
        return null;
    }

}
