/*
 * Forwards an operation result to CommentPresenter.handleReplyResultById, as RemoveOpCallback
 * does. No comment id is stored, so the handler works from the code and the response alone.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationOpResp;

public class UpdateOpCallback extends CacheHolder<InformationOpResp> {
    private final CommentPresenter presenter;

    public UpdateOpCallback(CommentPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, InformationOpResp resp) {
        CommentPresenter.handleReplyResultById(presenter, code, resp);
    }
}
