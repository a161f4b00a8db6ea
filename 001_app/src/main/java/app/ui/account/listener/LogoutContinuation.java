/*
 * Runs on the UI thread after the delay set up by LogoutClickListener. It clears loading, resets
 * the login module's state and calls its logout, in that order, and then has AppController log out
 * the listener's activity.
 */
package app.ui.account.listener;

import app.login2.LoginModule;
import app.resources.strings.CoreProvider;
import app.startup.AppController;

public class LogoutContinuation implements bolts.Continuation<Void, Void> {
    private final LogoutClickListener clickListener;

    public LogoutContinuation(LogoutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Void then(bolts.Task<Void> task) throws Exception {
        clickListener.activity.setLoading(false);
        LoginModule w = CoreProvider.getInstance().getLoginModule();
        w.resetLoginState();
        w.callLogout();
        AppController.logout(clickListener.activity, true);
        return null;
    }
}
