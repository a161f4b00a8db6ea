/*
 * Second step of the refresh chain started by CommentRefreshCallback. It receives the fetched
 * comment detail and passes it, through the parent callback, to the special presenter's listener,
 * or reports the code on failure.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationComment;
import news.info.view.InfoCommentActions;

public class CommentFetchCallback extends CacheHolder<InformationComment> {

    private final CommentRefreshCallback parent;

    public CommentFetchCallback(CommentRefreshCallback parent, RefTracker refTracker) {
        super(refTracker);
        this.parent = parent;
    }

    @Override
    public void onEvent2(int code, InformationComment comment) {
        // Only the code is checked, so on code 0 the comment is forwarded as received.
        if (code == 0) {
            InfoCommentActions.InfoCommentCallback listener = parent.presenter.listener;
            if (listener != null) {
                listener.onCommentUpdated(comment);
            }
        } else {
            InfoCommentActions.InfoCommentCallback listener = parent.presenter.listener;
            if (listener != null) {
                listener.onError(code);
            }
        }
    }
}
