/*
 * Handles a comment response for one moment. When a body arrives, it passes the body, the error
 * code and the moment id fixed at construction to MomentCommentPresenter3.handleReplyResult. A
 * null body is dropped, whatever the error code.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.SnsCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CommentCallback extends CacheHolder<SnsCommentResponse> {
    private final MomentCommentPresenter3 presenter;
    private final long refMomentId;

    public CommentCallback(MomentCommentPresenter3 momentCommentPresenter, RefTracker route, long refMomentId) {
        super(route);
        this.presenter = momentCommentPresenter;
        this.refMomentId = refMomentId;
    }

    @Override
    public void onEvent2(int errorCode, SnsCommentResponse data) {
        if (data != null) {
            MomentCommentPresenter3.handleReplyResult(this.presenter, errorCode, data, this.refMomentId);
        }
    }
}
