/*
 * Result callback for a flag change on PubUserCardPresenter. The enabled value is fixed when the
 * callback is built, and on result 0 the view gets it through both onPrivacyChanged and
 * onFlagChanged. Any other result goes to onResult with type 0.
 */
package app.profile.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class FlagCallback extends CacheHolder<Integer> {

    public final PubUserCardPresenter presenter;
    public final boolean enabled;

    public FlagCallback(PubUserCardPresenter presenter, RefTracker refTracker, boolean enabled) {
        super(refTracker);
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public void onResponse(int result, Integer userId) {
        if (PubUserCardPresenter.getView(presenter) != null) {
            if (result == 0) {
                PubUserCardPresenter.getView(presenter).onPrivacyChanged(enabled);
                PubUserCardPresenter.getView(presenter).onFlagChanged(enabled);
            } else {
                PubUserCardPresenter.getView(presenter).onResult(0, result);
            }
        }
    }
}
