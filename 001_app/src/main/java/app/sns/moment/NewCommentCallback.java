/*
 * Passes the comment id and like count from a non-null response to
 * MomentCommentPresenter3.handleLikeResult, together with the error code. A null body is dropped
 * without any call.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.NewContentCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class NewCommentCallback extends CacheHolder<NewContentCommentResponse> {
    private final MomentCommentPresenter3 presenter;
    /**
     * The id captured at construction, passed alongside the response's own iCommentId.
     */
    private final long commentId;

    public NewCommentCallback(MomentCommentPresenter3 momentCommentPresenter, RefTracker route, long commentId) {
        super(route);
        this.presenter = momentCommentPresenter;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int errorCode, NewContentCommentResponse data) {
        if (data != null) {
            MomentCommentPresenter3.handleLikeResult(this.presenter, this.commentId, errorCode, data.iCommentId, data.iLikeCount);
        }
    }
}
