/*
 * Continues a pending login once the URL-config connection replies, and replays the last login
 * attempt after a config refresh. The activity's login source string picks the route:
 * "facebook@link_auth@", "google@link_auth@" and "apple@link_auth@" go to the matching third-party
 * login with the ids and tokens stored on the activity, and any other source runs the normal
 * login. Every reply also re-checks the input to set the login button's enabled state.
 */
package app.login;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;

import app.error.ErrorMessages;
import app.listener.urlconfig.UrlConfigListenerImpl;
import app.startup.AppController;
import com.syvitia.util2.LogUtils;

public class LoginSocketCallback extends UrlConfigListenerImpl {

    public final LoginActivity loginActivity;

    public LoginSocketCallback(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onUrlConfigReply(int iRet, String url) {
        super.onUrlConfigReply(iRet, url);
        LogUtils.debugLink("============================ login--onSocketConn iRet = " +iRet);
        // Runs before the in-progress check, so the button follows the input on every reply.
        LoginActivity.getLoginButton(loginActivity).setEnabled(LoginActivity.isInputValid(loginActivity));
        // When no auth is in progress, a reply only updates the button and clears the flag below.
        if (LoginActivity.isAuthInProgress(loginActivity)) {
            switch (iRet) {
                case 101:
                    // The Facebook and Google routes also need a non-empty user id. Without it,
                    // the chain falls through the remaining checks and ends in performLogin.
                    if (!TextUtils.isEmpty(loginActivity.fbUserId) &&
                            LoginActivity.getLoginSource(loginActivity).equals("facebook@link_auth@")){
                        LoginActivity.loginFacebookLinkFor(loginActivity,
                                loginActivity.fbUserId, loginActivity.fbToken);
                    } else if(!TextUtils.isEmpty(loginActivity.googleUserId)
                            && LoginActivity.getLoginSource(loginActivity).equals("google@link_auth@")){
                        LoginActivity.loginGoogleLinkFor(loginActivity,
                                loginActivity.googleUserId, loginActivity.googleIdToken);
                    } else if (LoginActivity.getLoginSource(loginActivity).equals("apple@link_auth@")) {
                        LoginActivity.loginAppleFor(loginActivity, loginActivity.appleLoginToken);
                    } else {
                        LoginActivity.performLogin(loginActivity);
                    }
                    break;
                case 102:
                    loginActivity.showLoading(false);
                    ErrorMessages.toastNetErrorIfStale();
                    LoginActivity.reportErrorFor(loginActivity, iRet, "disconnect");
                    break;
                // Any other reply returns early and leaves the in-progress flag set, so a later
                // 101 or 102 can still act on it.
                default:
                    return;
            }
        }
        LoginActivity.setAuthInProgress(loginActivity, false);
    }

    @Override
    public void onUrlConfigRefresh() {
        super.onUrlConfigRefresh();
        // An empty source means no login attempt was made, so nothing is replayed and no logout
        // happens.
        if (TextUtils.isEmpty(LoginActivity.getLoginSource(loginActivity))) {
            return;
        }
        AppController.logout(loginActivity, true);
        // The logout runs at once, and the chosen login route is posted through the login button's
        // handler to run 500 ms later.
        LoginActivity.getLoginButton(loginActivity).postDelayed(() -> {
            if (LoginActivity.getLoginSource(loginActivity) == "login") {
                LoginActivity.doLogin(loginActivity);
            } else if (LoginActivity.getLoginSource(loginActivity) == "facebook@link_auth@"){
                LoginActivity.loginFacebook(loginActivity);
            } else if (LoginActivity.getLoginSource(loginActivity).equals("google@link_auth@")){
                LoginActivity.startGoogleSignIn(loginActivity);
            } else if (LoginActivity.getLoginSource(loginActivity).equals("apple@link_auth@")) {
                LoginActivity.startAppleSignIn(loginActivity);
            }
        }, 500);
    }
}
