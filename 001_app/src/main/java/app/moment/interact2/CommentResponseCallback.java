/*
 * Relays the reply to a new-content-comment request to the like view as an onLikeResult call with
 * type 1.
 */
package app.moment.interact2;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.NewContentCommentResponse;

public class CommentResponseCallback extends CacheHolder<NewContentCommentResponse> {

    private final MomentLikePresenter presenter;

    public CommentResponseCallback(MomentLikePresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, NewContentCommentResponse response) {
        // A null response is dropped without telling the listener, so the view gets no result for
        // that request.
        if (presenter.listener != null && response != null) {
            presenter.listener.onLikeResult(errCode, response.llContentId, response.iCommentId, response.iLikeCount, 1L);
        }
    }
}
