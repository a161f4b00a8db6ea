/*
 * Receives the result of a comment request and, when a response is present, hands the presenter,
 * the stored comment id, the error code and the response's comment id and like count to
 * MomentCommentPresenter.notifyLikeResult.
 */
package app.sns.moment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.NewContentCommentResponse;

public class CommentLikeCallback extends CacheHolder<NewContentCommentResponse> {
    public final MomentCommentPresenter presenter;
    public final long commentId;

    public CommentLikeCallback(MomentCommentPresenter presenter, RefTracker tracker, long commentId) {

        super(tracker);
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int errCode, NewContentCommentResponse response) {
        // A null response is dropped, so for that call nothing reaches the presenter, even when
        // errCode reports a failure.
        if (response != null) {
            MomentCommentPresenter.notifyLikeResult(presenter, commentId, errCode, response.iCommentId, response.iLikeCount);
        }
    }
}
