/*
 * Runs the account binding screen. bindAccount normalizes the credentials and sends them to the
 * bind module with a BindAccountCallback. clearRecent registers one UrlConfigSyncListener with
 * both the URL config and connection modules, so config progress from either reaches the same
 * view.
 */
package app.account.binding;

import app.login2.LoginModule;
import app.resources.strings.CoreProvider;

public class BindAccountPresenter extends BasePresenter {
    public BindAccountView view;
    public String password;

    public BindAccountPresenter(BindAccountView view) {
        this.view = view;
    }

    @Override
    public void clearRecent() {
        UrlConfigSyncListener listener = new UrlConfigSyncListener(this);
        addRequest(CoreProvider.getInstance().getUrlConfigModule(), listener);
        addRequest(CoreProvider.getInstance().getConnectionModule(), listener);
    }

    public void bindAccount(String account, String psw) {
        // The password is kept as typed; only the copies passed to the bind module go through
        // LoginModule.normalizeKey.
        this.password = psw;
        String originAccount = LoginModule.normalizeKey(account);
        String originPsw = LoginModule.normalizeKey(psw);
        CoreProvider.getInstance().getBindModule().bindAccount(originAccount, originPsw, new BindAccountCallback(this, getRouter()));
    }

    public void guestLogin() {
        CoreProvider.getInstance().getUrlConfigModule().guestLogin();
    }

    public interface BindAccountView {
        void onUrlConfigReply(int errCode);

        void onUrlConfigRetry(int retryCount);

        void onUrlConfigRefresh();

        void onBindSuccess();

        void onBindError(int errorId);
    }

}
