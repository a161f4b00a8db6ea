/*
 * Reacts to connection replies and config refreshes for the game-login screen. Reply 101 starts
 * the login; 102 hides loading, shows a network toast and reports a "disconnect" error; other
 * codes get only the base handling. A refresh waits 500 ms, then logs out and starts the login
 * again.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.LoginByGameActivity;

import app.listener.urlconfig.UrlConfigListenerImpl;
import app.startup.AppController;
import app.error.ErrorMessages;
import com.syvitia.util2.LogUtils;

public class LoginByGameSocketCallback extends UrlConfigListenerImpl {

    public final LoginByGameActivity loginByGameActivity;

    public LoginByGameSocketCallback(LoginByGameActivity activity) {
        loginByGameActivity = activity;
    }

    @Override
    public void onUrlConfigReply(int iRet, String url) {
        super.onUrlConfigReply(iRet, url);
        LogUtils.debugLink("============================ login--onSocketConn iRet = " +iRet);
        switch (iRet) {
            case 101:
                LoginByGameActivity.performLogin(loginByGameActivity);
                break;
            case 102:
                loginByGameActivity.showLoading(false);
                ErrorMessages.toastNetErrorIfStale();
                LoginByGameActivity.reportErrorFor(loginByGameActivity, iRet, "disconnect");
                break;
        }
    }

    @Override
    public void onUrlConfigRefresh() {
        super.onUrlConfigRefresh();
        // Posting through the login button runs the delayed task on that view's UI thread 500 ms
        // later.
        LoginByGameActivity.getLoginButton(loginByGameActivity).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Logout runs before doLogin so the retry starts from a logged-out session.
                AppController.logout(loginByGameActivity, true);
                LoginByGameActivity.doLogin(loginByGameActivity);
            }
        }, 500);
    }
}
