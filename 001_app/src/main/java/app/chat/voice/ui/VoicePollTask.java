/*
 * Timer tick for the call clock: increments the manager's elapsed time, formats it, and sends the
 * text to the state manager and to the time listener. The floating window refresh is posted to the
 * UI thread only when a state manager is present.
 */
package app.chat.voice.ui;

import java.util.TimerTask;

import app.util.TimeUtils;
import app.task.TaskRunner;
import bolts.Task;

public class VoicePollTask extends TimerTask {
    public final CallTimerManager manager;

    public VoicePollTask(CallTimerManager callTimerManager) {
        manager = callTimerManager;
    }

    @Override
    public void run() {
        CallTimerManager.increaseElapsed(manager);
        String formatedTime = TimeUtils.formatDuration(CallTimerManager.getElapsed(manager));
        if (CallTimerManager.getStateManager(manager) != null) {
            CallTimerManager.getStateManager(manager).updateCallTime(formatedTime);
            Task.call(new ChannelFlushTask(this), Task.UI_THREAD_EXECUTOR);
        }
        if (CallTimerManager.getTimeListener(manager) != null) {
            CallTimerManager.getTimeListener(manager).updateCallTime(formatedTime);
        }
    }
}
