/*
 * Forwards the guest-login auth event code and response to LoginActivity's result handler after
 * writing a debug trace; the RefTracker is handed unchanged to the CacheHolder base constructor.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.im.core.response.AuthResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;

public class GuestLoginAuthCallback extends CacheHolder<AuthResponse> {

    public final LoginActivity loginActivity;

    public GuestLoginAuthCallback(LoginActivity activity, RefTracker tracker) {
        super(tracker);
        loginActivity = activity;
    }

    @Override
    public void onEvent2(int event, AuthResponse response) {
        LogUtils.debugLink("GuestRouteHelper start");
        LoginActivity.handleAuthResultFor(loginActivity, event, response);

    }
}
