/*
 * Shows the small floating window as a Callable step, passing the boolean fixed at construction to
 * showSmallWindow rather than deriving it from the call mode.
 */
package app.call;

import app.assist.floatwindow.FloatWindowManager2;

import java.util.concurrent.Callable;

public class SetFlagTask implements Callable<Void> {
    public final boolean enabled;
    public final ChatVoicePresenter presenter;

    @Override
    public Void call() throws Exception {

        boolean opt = enabled;
        FloatWindowManager2.showSmallWindow(opt);
        return null;
    }

    public SetFlagTask(ChatVoicePresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.enabled = flag;
    }
}
