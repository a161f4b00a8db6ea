/*
 * Reports the outcome of a push-show setting request to the PushShowPresenter's view. Status 0
 * calls onProfileSaved, and any other status goes to onProfileError. The tracker passed in goes to
 * the CacheHolder base.
 */
package app.profile.presenter;

import com.syvitia.android.im.core.response.SnsPushShowSetResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class PushShowCallback extends CacheHolder<SnsPushShowSetResponse> {

    public final PushShowPresenter presenter;

    public PushShowCallback(PushShowPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int status, SnsPushShowSetResponse data) {
        if (status == 0) {
            PushShowPresenter.getView(presenter).onProfileSaved();
        } else {
            PushShowPresenter.getView(presenter).onProfileError(status);
        }
    }
}
