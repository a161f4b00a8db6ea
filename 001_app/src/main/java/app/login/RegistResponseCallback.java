/*
 * Passes the status and registration response from the cached holder straight to the registration
 * activity's result handler, with no checks of its own.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.RegistActivity;
import com.syvitia.android.im.core.response.NewRegResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RegistResponseCallback extends CacheHolder<NewRegResponse> {
    public final RegistActivity activity;

    public RegistResponseCallback(RegistActivity activity, RefTracker tracker) {
        super(tracker);
        this.activity = activity;
    }

    @Override
    public void onEvent2(int status, NewRegResponse response) {
        RegistActivity.handleRegResult(activity, status, response);
    }
}
