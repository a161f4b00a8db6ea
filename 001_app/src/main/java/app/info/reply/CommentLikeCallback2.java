/*
 * Passes a like result for one comment to the shared CommentPresenter.handleLikeResult, together
 * with the comment id captured when the request was made.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationCommentResp;

public class CommentLikeCallback2 extends CacheHolder<InformationCommentResp> {
    private final CommentPresenter presenter;
    private final long commentId;

    public CommentLikeCallback2(CommentPresenter presenter, RefTracker refTracker, long commentId) {
        super(refTracker);
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int code, InformationCommentResp resp) {
        // A null response is passed on as id 0 and like count 0 rather than skipped, so the
        // handler is called on every outcome.
        CommentPresenter.handleLikeResult(presenter, commentId, code, resp != null ? resp.iCommentId : 0, resp != null ? resp.iLikeCount : 0);
    }
}
