/*
 * Reports the password check from AccountPresenter.verifyPassword to the account view. Code zero
 * calls onSuccess, any other code calls onFailed with that code, and a null view skips either
 * call. The Boolean reply is not read.
 */
package app.account.binding;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class VerifyCodeCallback extends CacheHolder<Boolean> {
    private final AccountPresenter presenter;

    public VerifyCodeCallback(AccountPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int nCod, Boolean result) {
        if (nCod == 0) {
            AccountPresenter.AccountView view = presenter.view;
            if (view != null) {
                view.onSuccess();
            }
        } else {
            AccountPresenter.AccountView view = presenter.view;
            if (view != null) {
                view.onFailed(nCod);
            }
        }
    }
}
