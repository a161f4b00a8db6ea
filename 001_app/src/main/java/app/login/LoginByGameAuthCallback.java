/*
 * Passes the auth event code and response from the game login to LoginByGameActivity's result
 * handler after a debug log line; the RefTracker is handed unchanged to the CacheHolder base
 * constructor.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.LoginByGameActivity;
import com.syvitia.android.im.core.response.AuthResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;

public class LoginByGameAuthCallback extends CacheHolder<AuthResponse> {

    public final LoginByGameActivity loginByGameActivity;

    public LoginByGameAuthCallback(LoginByGameActivity activity, RefTracker tracker) {
        super(tracker);
        loginByGameActivity = activity;
    }

    @Override
    public void onEvent2(int event, AuthResponse response) {
        LogUtils.debugLink("GuestRouteHelper start");
        LoginByGameActivity.handleAuthResultFor(loginByGameActivity, event, response);
    }
}
