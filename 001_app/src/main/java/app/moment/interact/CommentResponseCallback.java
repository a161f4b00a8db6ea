/*
 * Reports the response of the content reply sent by MomentPresenter.unlikeMoment to the
 * presenter's listener as a like result with type 1.
 */
package app.moment.interact;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.NewContentCommentResponse;

public class CommentResponseCallback extends CacheHolder<NewContentCommentResponse> {

    private final MomentPresenter presenter;

    public CommentResponseCallback(MomentPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, NewContentCommentResponse data) {
        // Nothing is reported when the listener is gone or the response is null.
        if (presenter.listener != null && data != null) {
            presenter.listener.onLikeSuccess(errCode, data.llContentId, data.iCommentId, data.iLikeCount, 1);
        }
    }
}
