/*
 * Relays URL-config events from the login module to the account view. After the base handling, a
 * retry passes its code to onStatusChanged; a refresh calls onReset. Both do nothing when the view
 * is null.
 */
package app.account.binding;

import app.listener.urlconfig.UrlConfigListenerImpl;

public class AccountStateListener extends UrlConfigListenerImpl {
    private final AccountPresenter presenter;

    public AccountStateListener(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUrlConfigRetry(int nCod) {
        super.onUrlConfigRetry(nCod);
        AccountPresenter.AccountView view = presenter.view;
        if (view != null) {
            view.onStatusChanged(nCod);
        }
    }

    @Override
    public void onUrlConfigRefresh() {
        AccountPresenter.AccountView view = presenter.view;
        if (view != null) {
            view.onReset();
        }
    }
}
