/*
 * Reports the outcome of bindEmail to the view. Code zero calls onSuccess, any other code calls
 * onError with that code, and a null view skips either call. The Boolean reply itself is not read.
 */
package app.account.binding;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class EmailVerifyCallback extends CacheHolder<Boolean> {
    private final EmailBindingPresenter presenter;

    public EmailVerifyCallback(EmailBindingPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int nCod, Boolean result) {
        if (nCod == 0) {
            if (EmailBindingPresenter.getView(presenter) != null) {
                EmailBindingPresenter.getView(presenter).onSuccess();
            }
        } else {
            if (EmailBindingPresenter.getView(presenter) != null) {
                EmailBindingPresenter.getView(presenter).onError(nCod);
            }
        }
    }
}
