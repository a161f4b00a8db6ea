/*
 * Passes the outcome of a news-module reply request to InfoCommentPresenter.replyToComment, taking
 * the info id, comment id and new reply id from the response.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationCommentResp;

public class InfoReplyHandler extends CacheHolder<InformationCommentResp> {
    public final InfoCommentPresenter outer;

    public InfoReplyHandler(InfoCommentPresenter outer, RefTracker reference) {
        super(reference);
        this.outer = outer;
    }

    @Override
    public void onEvent2(int errCode, InformationCommentResp result) {
        // A null response still reaches the presenter, with a null info id and zero ids, so the
        // error code is reported through the same path.
        if (result == null) {
            InfoCommentPresenter.replyToCommentResult(outer, errCode, null, 0, 0);
            return;
        }
        InfoCommentPresenter.replyToCommentResult(outer, errCode, result.llInfoId, result.iCommentId, result.iReplyCommentId);
    }
}
