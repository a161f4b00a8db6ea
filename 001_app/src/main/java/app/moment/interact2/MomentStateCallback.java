/*
 * Handles the reply to fetchContent's state update. On success it marks the content as followed in
 * the presenter's store, then tells the view whether the change succeeded.
 */
package app.moment.interact2;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class MomentStateCallback extends CacheHolder<Integer> {

    private final MomentLikePresenter presenter;

    private final String contentId;

    public MomentStateCallback(MomentLikePresenter presenter, RefTracker tracker, String contentId) {
        super(tracker);
        this.presenter = presenter;
        this.contentId = contentId;
    }

    @Override
    public void onEvent2(int errCode, Integer reserved) {
        // The store write happens before the listener call. The view can therefore read the
        // updated followed state inside onLikeFlagChanged.
        if (errCode == 0) {
            MomentLikePresenter.getMomentManager(presenter).updateMomentFollowed(contentId, 1);
        }
        if (presenter.listener != null) {
            presenter.listener.onLikeFlagChanged(errCode == 0);
        }
    }
}
