/*
 * Hands an operation result to CommentPresenter.handleReplyResultById without any stored comment
 * id. The handler gets only the code and the response, passed through unchanged.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationOpResp;

public class RemoveOpCallback extends CacheHolder<InformationOpResp> {
    private final CommentPresenter presenter;

    public RemoveOpCallback(CommentPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, InformationOpResp resp) {
        CommentPresenter.handleReplyResultById(presenter, code, resp);
    }
}
