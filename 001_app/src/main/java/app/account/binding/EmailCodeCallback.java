/*
 * Forwards the result code of verifyEmail to the view's onVerifyDone, whether it is zero or not.
 * The Boolean reply is not read, and nothing happens when the view is null.
 */
package app.account.binding;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class EmailCodeCallback extends CacheHolder<Boolean> {
    private final EmailBindingPresenter presenter;

    public EmailCodeCallback(EmailBindingPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int nCod, Boolean result) {
        if (EmailBindingPresenter.getView(presenter) != null) {
            EmailBindingPresenter.getView(presenter).onVerifyDone(nCod);
        }
    }
}
