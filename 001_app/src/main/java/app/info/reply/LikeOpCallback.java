/*
 * Forwards its result to CommentPresenter.handleDeleteResult, exactly as CommentOpCallback does.
 * It passes the comment id captured at request time and the response unchanged.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationOpResp;

public class LikeOpCallback extends CacheHolder<InformationOpResp> {
    private final CommentPresenter presenter;
    private final long commentId;

    public LikeOpCallback(
            CommentPresenter presenter, RefTracker refTracker, long commentId) {
        super(refTracker);
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int code, InformationOpResp resp) {
        CommentPresenter.handleDeleteResult(presenter, commentId, code, resp);
    }
}
