/*
 * Receives the comment fetched after SpecialCommentCallback succeeded, adds its id to the
 * SpecialInfoPresenter's commentIds and passes the comment to onCommentAdded. An error code or a
 * null comment goes to onError. It follows the same steps as CommentAddedCallback, but on
 * SpecialInfoPresenter.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationComment;

public class SpecialCommentAddedCallback extends CacheHolder<InformationComment> {
    public final SpecialCommentCallback specialCallback;

    public SpecialCommentAddedCallback(SpecialCommentCallback specialCallback,
                                RefTracker router) {
        super(router);
        this.specialCallback = specialCallback;
    }

    @Override
    public void onEvent(int errCode, InformationComment comment) {
        if (errCode == 0 && comment != null) {
            specialCallback.presenter.commentIds.add(comment.iCommentId);
            if (specialCallback.presenter.listener != null) {
                specialCallback.presenter.listener.onCommentAdded(comment);
            }
        } else {
            if (specialCallback.presenter.listener != null) {
                specialCallback.presenter.listener.onError(errCode);
            }
        }
    }
}
