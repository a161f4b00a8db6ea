/*
 * Relays the server module's URL-config reply to the account view. After the base handling, the
 * code goes to onServerError and the message is dropped; a null view skips the call.
 */
package app.account.binding;

import app.listener.urlconfig.UrlConfigListenerImpl;

public class ServerEventListener extends UrlConfigListenerImpl {
    private final AccountPresenter presenter;

    public ServerEventListener(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUrlConfigReply(int nCod, String message) {
        super.onUrlConfigReply(nCod, message);
        AccountPresenter.AccountView view = presenter.view;
        if (view != null) {
            view.onServerError(nCod);
        }
    }
}
