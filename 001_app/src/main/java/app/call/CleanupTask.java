/*
 * Removes the small floating window as a Callable step, using the presenter's application context,
 * and returns null since the step yields no result.
 */
package app.call;

import app.assist.floatwindow.FloatWindowManager2;

import java.util.concurrent.Callable;

public class CleanupTask implements Callable<Void> {
    public final ChatVoicePresenter presenter;

    @Override
    public Void call() throws Exception {
        FloatWindowManager2.removeSmallWindow(presenter.getAppContext());
        return null;
    }

    public CleanupTask(ChatVoicePresenter presenter) {
        this.presenter = presenter;
    }
}
