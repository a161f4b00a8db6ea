/*
 * Passes a new-content comment response to the SnsPresenter's view as a stats update. Nothing is
 * delivered when the view or the response is null, so a failure with no body goes unreported.
 */
package app.feed.askobject;

import com.syvitia.android.im.core.response.NewContentCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CommentCallback extends CacheHolder<NewContentCommentResponse> {
    public final SnsPresenter presenter;

    public CommentCallback(SnsPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, NewContentCommentResponse errorMsg) {
        if (this.presenter.view != null && errorMsg != null) {
            // The last slot is fixed at 1L, where ContentOpCallback passes 0L, and the like count
            // fills the fourth slot.
            this.presenter.view.onStatsLoaded(
                    code,
                    errorMsg.llContentId,
                    errorMsg.iCommentId,
                    errorMsg.iLikeCount,
                    1L);
        }
    }
}
