/*
 * Bolts continuation that tells the settings view loading has finished by calling
 * onSettingsLoaded. It ignores the prior task's result and skips the call when the view is null.
 */
package app.account.binding;

import bolts.Continuation;
import bolts.Task;

public class SyncCompleteContinuation implements Continuation<Void, Void> {
    private final SettingsPresenter presenter;

    public SyncCompleteContinuation(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        if (SettingsPresenter.getView(presenter) != null) {
            SettingsPresenter.getView(presenter).onSettingsLoaded();
        }
        return null;
    }
}
