/*
 * Final step of the special reply flow. After a reply is posted, SpecialReplyCallback fetches the
 * comment detail, and this callback hands the fetched comment to the special presenter's listener
 * or reports the error code.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationComment;
import news.info.view.InfoCommentActions;

public class CommentReplyCallback extends CacheHolder<InformationComment> {

    private final SpecialReplyCallback parent;

    public CommentReplyCallback(SpecialReplyCallback parent, RefTracker refTracker) {
        super(refTracker);
        this.parent = parent;
    }

    @Override
    public void onEvent2(int errCode, InformationComment comment) {
        // Only the code is checked, so a null comment with code 0 still reaches onCommentUpdated.
        if (errCode == 0) {
            InfoCommentActions.InfoCommentCallback listener = parent.presenter.listener;
            if (listener != null) {
                listener.onCommentUpdated(comment);
            }
        } else {
            InfoCommentActions.InfoCommentCallback listener = parent.presenter.listener;
            if (listener != null) {
                listener.onError(errCode);
            }
        }
    }
}
