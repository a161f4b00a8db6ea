/*
 * Passes a special-module like result to CommentPresenter.handleLikeResult with the comment id
 * captured at request time. A null response is sent on as id 0 and like count 0, so the handler is
 * called on every outcome.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.SpecialInfoCommentResp;

public class SpecialLikeResultCallback extends CacheHolder<SpecialInfoCommentResp> {
    private final CommentPresenter presenter;
    private final long commentId;

    public SpecialLikeResultCallback(CommentPresenter presenter, RefTracker refTracker, long commentId) {
        super(refTracker);
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int code, SpecialInfoCommentResp resp) {
        CommentPresenter.handleLikeResult(presenter, commentId, code,
                resp == null ? 0 : resp.iCommentId, resp == null ? 0 : resp.iLikeCount);
    }
}
