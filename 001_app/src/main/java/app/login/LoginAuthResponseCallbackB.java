/*
 * Passes each auth result and error code unchanged to LoginActivity's shared auth handler for the
 * held activity, sending no report; the tracker is handed to CacheHolder.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.im.core.response.AuthResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class LoginAuthResponseCallbackB extends CacheHolder<AuthResponse> {

    private final LoginActivity activity;

    public LoginAuthResponseCallbackB(LoginActivity activity, RefTracker tracker) {
        super(tracker);
        this.activity = activity;
    }

    @Override
    public void onEvent2(int errCode, AuthResponse model) {
        LoginActivity.handleAuthResultFor(activity, errCode, model);
    }
}
