/*
 * Shows the small floating window as a Bolts continuation, passing true only when the presenter's
 * call mode is 1; the preceding task's result is ignored.
 */
package app.call;

import bolts.Continuation;
import bolts.Task;
import app.assist.floatwindow.FloatWindowManager2;

public class ConnectionCheckContinuation implements Continuation<Void, Void> {
    public final ChatVoicePresenter presenter;

    @Override
    public Void then(Task<Void> task) throws Exception {
        boolean flag = presenter.getCallModeOf() == 1;
        FloatWindowManager2.showSmallWindow(flag);
        return null;
    }

    public ConnectionCheckContinuation(ChatVoicePresenter presenter) {
        this.presenter = presenter;
    }
}
