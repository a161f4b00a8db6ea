/*
 * Reports the outcome of the voteComment request sent by InfoCommentPresenter2.deleteComment to
 * the listener as a like result.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationCommentResp;

public class CommentLikeCallback extends CacheHolder<InformationCommentResp> {
    public final InfoCommentPresenter2 presenter;
    public final long commentId;

    public CommentLikeCallback(InfoCommentPresenter2 presenter,
                               RefTracker router, long commentId) {
        super(router);
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onEvent(int errCode, InformationCommentResp ret) {
        if (errCode == 0 && ret != null) {
            if (presenter.listener != null) {
                // On success the id and the like count both come from the server response, not
                // from the stored commentId.
                presenter.listener.onLikeResult(errCode, ret.iCommentId, ret.iLikeCount);
            }
        } else {
            if (presenter.listener != null) {
                // On failure or a null response, the id captured at request time is reported with
                // a count of 0, so the listener can still match the result to its comment.
                presenter.listener.onLikeResult(errCode, commentId, 0);
            }
        }
    }
}
