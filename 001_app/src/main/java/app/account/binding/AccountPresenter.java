/*
 * Account-screen presenter that forwards logout, account clearing and password checks to
 * CoreProvider modules, and on clearRecent registers listeners for login and server events. Those
 * listeners and VerifyCodeCallback read the public view field and call AccountView on it, skipping
 * the call when it is null.
 */
package app.account.binding;

import app.assist.floatwindow.FloatWindowManager;
import app.resources.strings.CoreProvider;

public class AccountPresenter extends BasePresenter {
    public AccountView view;

    public AccountPresenter(AccountView view) {
        super();
        this.view = view;
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
        // After the base clearRecent, the login module gets an AccountStateListener and the server
        // module gets a ServerEventListener.
        addRequest(CoreProvider.getInstance().getLoginModule(), new AccountStateListener(this));
        addRequest(CoreProvider.getInstance().getServerModule(), new ServerEventListener(this));
    }

    public boolean isEnabled() {
        return getAccountService().isStatusFlag256Set();
    }

    public void logout() {
        // Float windows are cleaned up and the session is cleared and locked before the login
        // module's logout call.
        FloatWindowManager.refreshSmallView();
        FloatWindowManager.removeAllWindows();
        CoreProvider.getInstance().getSessionModule().clear();
        CoreProvider.getInstance().getSessionModule().setLocked(true);
        CoreProvider.getInstance().getLoginModule().logout();
    }

    public void clearAccount() {
        CoreProvider.getInstance().getLoginModule().clearAccount();
    }

    public void verifyPassword(String password) {
        CoreProvider.getInstance().getLinkModule().verify(password,
                new VerifyCodeCallback(this, getRouter()));
    }

    public interface AccountView {
        void onFailed(int nCod);

        void onStatusChanged(int nCod);

        void onReset();

        void onSuccess();

        void onServerError(int nCod);
    }
}
