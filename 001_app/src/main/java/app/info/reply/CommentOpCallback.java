/*
 * Forwards an operation result for one comment to CommentPresenter.handleDeleteResult. It keeps
 * the comment id given at request time and passes the response through unchanged, null included.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationOpResp;

public class CommentOpCallback extends CacheHolder<InformationOpResp> {
    private final CommentPresenter presenter;
    private final long commentId;

    public CommentOpCallback(CommentPresenter presenter, RefTracker refTracker, long commentId) {
        super(refTracker);
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int code, InformationOpResp resp) {
        CommentPresenter.handleDeleteResult(presenter, commentId, code, resp);
    }
}
