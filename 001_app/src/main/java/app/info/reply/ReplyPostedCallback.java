/*
 * Last step of posting a reply. It receives the comment refetched by ReplySubmitCallback and gives
 * it to the listener through onCommentUpdated rather than onCommentAdded, leaving commentIds
 * unchanged. Error codes go to onError.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationComment;

public class ReplyPostedCallback extends CacheHolder<InformationComment> {
    public final ReplySubmitCallback replyCallback;

    public ReplyPostedCallback(ReplySubmitCallback replyCallback,
                               RefTracker router) {
        super(router);
        this.replyCallback = replyCallback;
    }

    @Override
    public void onEvent(int errCode, InformationComment comment) {
        if (errCode == 0) {
            if (replyCallback.presenter.listener != null) {
                replyCallback.presenter.listener.onCommentUpdated(comment);
            }
        } else {
            if (replyCallback.presenter.listener != null) {
                replyCallback.presenter.listener.onError(errCode);
            }
        }
    }
}
