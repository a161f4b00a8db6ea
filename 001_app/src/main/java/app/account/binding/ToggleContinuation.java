/*
 * Bolts continuation that passes the prior task's Boolean result to the view's onToggleChanged,
 * and skips the call when the view is null.
 */
package app.account.binding;

import bolts.Continuation;
import bolts.Task;

public class ToggleContinuation implements Continuation<Boolean, Void> {
    private final SettingsPresenter presenter;

    public ToggleContinuation(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void then(Task<Boolean> task) throws Exception {
        if (SettingsPresenter.getView(presenter) != null) {
            // booleanValue() needs a non-null result from the task.
            SettingsPresenter.getView(presenter).onToggleChanged(task.getResult().booleanValue());
        }
        return null;
    }
}
