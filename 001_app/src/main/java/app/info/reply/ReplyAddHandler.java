/*
 * Receives a newly added reply fetched by InfoCommentPresenter.replyToComment, records its id in
 * the presenter's replyIds and hands it to onReplyAdded. Success, a non-null reply and a callback
 * are all required; otherwise the result is dropped and replyIds stays as it was.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;

public class ReplyAddHandler extends CacheHolder<InformationReplyCommentInfo> {
    public final InfoCommentPresenter outer;

    public ReplyAddHandler(InfoCommentPresenter outer, RefTracker reference) {
        super(reference);
        this.outer = outer;
    }

    @Override
    public void onEvent2(int errCode, InformationReplyCommentInfo result) {
        if (errCode == 0 && result != null && InfoCommentPresenter.getCallback(outer) != null) {
            InfoCommentPresenter.getReplyIds(outer).add(result.iReplyCommentId);
            InfoCommentPresenter.getCallback(outer).onReplyAdded(result);
        }
    }
}
