/*
 * Final step of posting a comment. It receives the full comment fetched after
 * CommentSubmitCallback succeeded, records its id in the presenter's commentIds set and hands the
 * comment to the listener. An error code or a null comment goes to onError instead.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationComment;

public class CommentAddedCallback extends CacheHolder<InformationComment> {
    public final CommentSubmitCallback submitCallback;

    public CommentAddedCallback(CommentSubmitCallback submitCallback,
                                RefTracker router) {
        super(router);
        this.submitCallback = submitCallback;
    }

    @Override
    public void onEvent(int errCode, InformationComment comment) {
        if (errCode == 0 && comment != null) {
            // Adding the id here makes a later page load in CommentListCallback drop this comment,
            // so it is not listed twice.
            submitCallback.presenter.commentIds.add(comment.iCommentId);
            if (submitCallback.presenter.listener != null) {
                submitCallback.presenter.listener.onCommentAdded(comment);
            }
        } else {
            if (submitCallback.presenter.listener != null) {
                submitCallback.presenter.listener.onError(errCode);
            }
        }
    }
}
