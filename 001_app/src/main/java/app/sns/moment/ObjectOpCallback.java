/*
 * Holds the reply sender's user name, the comment id and the reply comment id of one delete
 * request. Once a non-null response arrives, it passes them with the error code to
 * MomentCommentPresenter3.handleDeleteResult. The fields of the response itself are never read.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.SnsObjectOpResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ObjectOpCallback extends CacheHolder<SnsObjectOpResponse> {
    private final MomentCommentPresenter3 presenter;
    private final String replySenderUserName;
    private final long commentId;
    private final long replyCommentId;

    public ObjectOpCallback(MomentCommentPresenter3 momentCommentPresenter, RefTracker route, String replySenderUserName, long commentId, long replyCommentId) {
        super(route);
        this.presenter = momentCommentPresenter;
        this.replySenderUserName = replySenderUserName;
        this.commentId = commentId;
        this.replyCommentId = replyCommentId;
    }

    @Override
    public void onEvent2(int errorCode, SnsObjectOpResponse data) {
        // A null body suppresses the call, even when the error code is nonzero.
        if (data != null) {
            MomentCommentPresenter3.handleDeleteResult(this.presenter, errorCode, this.replySenderUserName, this.commentId, this.replyCommentId);
        }
    }
}
