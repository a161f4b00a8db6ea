/*
 * Bolts continuation that hands the String result of the prior task to the view's onMessageText.
 * The call is skipped when the view is null, and the continuation returns null.
 */
package app.account.binding;

import bolts.Continuation;
import bolts.Task;

public class ResultStringContinuation implements Continuation<String, Void> {
    private final SettingsPresenter presenter;

    public ResultStringContinuation(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void then(Task<String> task) throws Exception {
        if (SettingsPresenter.getView(presenter) != null) {
            SettingsPresenter.getView(presenter).onMessageText(task.getResult());
        }
        return null;
    }
}
