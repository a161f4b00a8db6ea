/*
 * Forwards an auth result and its error code straight to LoginActivity's shared auth handler for
 * the held activity, with no click report; the tracker goes to CacheHolder.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.im.core.response.AuthResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class LoginAuthResponseCallback extends CacheHolder<AuthResponse> {

    private final LoginActivity activity;

    public LoginAuthResponseCallback(LoginActivity activity, RefTracker tracker) {
        super(tracker);
        this.activity = activity;
    }

    @Override
    public void onEvent2(int errCode, AuthResponse model) {
        LoginActivity.handleAuthResultFor(activity, errCode, model);
    }
}
