/*
 * Relays the reply to a new-content-op request to the like view as an onLikeResult call tagged
 * with type 0.
 */
package app.moment.interact2;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.NewContentOpResponse;

public class LikeResponseCallback extends CacheHolder<NewContentOpResponse> {

    private final MomentLikePresenter presenter;

    public LikeResponseCallback(MomentLikePresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, NewContentOpResponse response) {
        if (presenter.listener != null) {
            // Type 0 tells this result apart from CommentResponseCallback's type 1 in the shared
            // onLikeResult callback.
            presenter.listener.onLikeResult(errCode, response.llContentId, response.iCommentId, response.iLikeCount, 0L);
        }
    }
}
