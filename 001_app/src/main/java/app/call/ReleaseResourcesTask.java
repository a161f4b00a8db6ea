/*
 * Rebuilds the small floating window as a Callable step, using the presenter's application context
 * for both removal and creation.
 */
package app.call;

import app.assist.floatwindow.FloatWindowManager2;

import java.util.concurrent.Callable;

// Removes an existing small window, then creates it again
public class ReleaseResourcesTask implements Callable<Void> {
    public final ChatVoicePresenter presenter;

    @Override
    public Void call() throws Exception {
        // Removal is attempted only when a window is reported, so a first creation goes straight
        // to createSmallWindow.
        if (FloatWindowManager2.hasSmallWindow()) {
            FloatWindowManager2.removeSmallWindow(presenter.getAppContext());
        }
        FloatWindowManager2.createSmallWindow(presenter.getAppContext());
        return null;
    }

    public ReleaseResourcesTask(ChatVoicePresenter presenter) {
        this.presenter = presenter;
    }
}
