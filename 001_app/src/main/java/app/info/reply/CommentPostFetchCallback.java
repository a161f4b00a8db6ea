/*
 * Last step of the likeReply chain. It receives the comment refetched by
 * CommentPostFetchStartCallback and passes it to the listener's onCommentUpdated, or passes a
 * non-zero error code to onError. With code 0 the comment is passed on as it arrives, and
 * commentIds is left unchanged.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationComment;

public class CommentPostFetchCallback extends CacheHolder<InformationComment> {
    public final CommentPostFetchStartCallback startCallback;

    public CommentPostFetchCallback(CommentPostFetchStartCallback startCallback,
                                    RefTracker router) {
        super(router);
        this.startCallback = startCallback;
    }

    @Override
    public void onEvent(int errCode, InformationComment comment) {
        if (errCode == 0) {
            if (startCallback.presenter.listener != null) {
                startCallback.presenter.listener.onCommentUpdated(comment);
            }
        } else {
            if (startCallback.presenter.listener != null) {
                startCallback.presenter.listener.onError(errCode);
            }
        }
    }
}
