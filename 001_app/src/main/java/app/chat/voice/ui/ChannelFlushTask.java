/*
 * Bolts callable that refreshes the small floating window; VoicePollTask submits it to the UI
 * thread executor on each tick while a state manager is set.
 */
package app.chat.voice.ui;

import java.util.concurrent.Callable;

import app.assist.floatwindow.FloatWindowManager2;

public class ChannelFlushTask implements Callable<Void> {
    public final VoicePollTask task;

    public ChannelFlushTask(VoicePollTask pollTask) {
        task = pollTask;
    }

    @Override
    public Void call() throws Exception {
        FloatWindowManager2.refreshSmallWindow();
        return null;
    }
}
