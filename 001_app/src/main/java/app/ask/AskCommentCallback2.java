/*
 * Passes the result of a comment request on to AskReplyPresenter. Reply info is first built from
 * the response, then the result is dispatched with the error code and the comment id captured when
 * the request was made.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.AskCommentResponse;

public class AskCommentCallback2 extends CacheHolder<AskCommentResponse> {

    public final AskReplyPresenter presenter;
    /**
     * The comment id the request was made for. It goes back with the result, because the response
     * is forwarded unchanged.
     */
    public final long commentId;

    public AskCommentCallback2(AskReplyPresenter presenter, RefTracker tracker, long commentId) {
        super(tracker);
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int errCode, AskCommentResponse askCommentResponse) {
        // Both static calls get the same response object. This one runs first, so reply info is
        // built before the result is dispatched.
        AskReplyPresenter.buildReplyInfoOf(presenter, askCommentResponse);
        AskReplyPresenter.dispatchReplyResult(presenter, errCode, askCommentResponse, commentId);
    }
}
