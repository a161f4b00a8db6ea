/*
 * Forwards the outcome of a news-module deleteReply request, started by
 * InfoCommentPresenter.replyInfoComment, to that presenter's handleReplyResult, which drops the
 * reply id and notifies its callback.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationOpResp;

public class CommentDeleteHandler extends CacheHolder<InformationOpResp> {
    public final InfoCommentPresenter outer;

    public CommentDeleteHandler(InfoCommentPresenter outer, RefTracker reference) {
        super(reference);
        this.outer = outer;
    }

    @Override
    public void onEvent2(int errCode, InformationOpResp result) {
        InfoCommentPresenter.handleReplyResult(outer, errCode, result);
    }
}
