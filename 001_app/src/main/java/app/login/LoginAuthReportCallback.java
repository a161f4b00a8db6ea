/*
 * Receives an auth result for LoginActivity, reports a click event, then passes the error code and
 * response to the activity's shared auth handler.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.im.core.response.AuthResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class LoginAuthReportCallback extends CacheHolder<AuthResponse> {

    private final LoginActivity activity;

    public LoginAuthReportCallback(LoginActivity activity, RefTracker tracker) {
        super(tracker);
        this.activity = activity;
    }

    @Override
    public void onEvent2(int errCode, AuthResponse model) {
        // The report runs before handling, so it is sent whatever errCode is.
        LoginActivity.reportClick("04011012");
        LoginActivity.handleAuthResultFor(activity, errCode, model);
    }
}
