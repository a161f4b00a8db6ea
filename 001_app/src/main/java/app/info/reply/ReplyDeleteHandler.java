/*
 * Forwards the outcome of a special-info deleteReply request, started by
 * InfoCommentPresenter.deleteReply2, to the presenter's handleReplyResult, which removes the reply
 * id and notifies the callback.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationOpResp;

public class ReplyDeleteHandler extends CacheHolder<InformationOpResp> {
    public final InfoCommentPresenter outer;

    public ReplyDeleteHandler(InfoCommentPresenter outer, RefTracker reference) {
        super(reference);
        this.outer = outer;
    }

    @Override
    public void onEvent2(int errCode, InformationOpResp result) {
        InfoCommentPresenter.handleReplyResult(outer, errCode, result);
    }
}
