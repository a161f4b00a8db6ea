/*
 * Reports the outcome of an account bind request to BindAccountPresenter's view.
 */
package app.account.binding;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class BindAccountCallback extends CacheHolder<Boolean> {
    private final BindAccountPresenter presenter;

    public BindAccountCallback(BindAccountPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    /**
     * Only errCode decides the branch; the Boolean response is not read, and nothing is reported
     * when the view is null.
     */
    @Override
    public void onEvent2(int errCode, Boolean response) {
        if (errCode == 0) {
            if (presenter.view != null) {
                presenter.view.onBindSuccess();
            }
        } else {
            if (presenter.view != null) {
                presenter.view.onBindError(errCode);
            }
        }
    }
}
