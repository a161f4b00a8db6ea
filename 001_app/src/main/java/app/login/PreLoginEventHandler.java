/*
 * Forwards each event from the cached holder to the pre-login activity's result handler, passing
 * only the event code and dropping the result object.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.PreLoginActivity;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class PreLoginEventHandler extends CacheHolder {
    public final PreLoginActivity activity;

    public PreLoginEventHandler(PreLoginActivity activity, RefTracker tracker) {
        super(tracker);
        this.activity = activity;
    }

    @Override
    public void onEvent2(int event, Object result) {
        PreLoginActivity.handleResult(activity, event);
    }
}
