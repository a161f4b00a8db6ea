/*
 * Counterpart of InfoReplyHandler for the special-info module: passes the info id, comment id and
 * new reply id of the response to InfoCommentPresenter.replyToComment.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.SpecialInfoCommentResp;

public class SpecialInfoReplyHandler extends CacheHolder<SpecialInfoCommentResp> {
    public final InfoCommentPresenter outer;

    public SpecialInfoReplyHandler(InfoCommentPresenter outer, RefTracker reference) {
        super(reference);
        this.outer = outer;
    }

    @Override
    public void onEvent2(int errCode, SpecialInfoCommentResp result) {
        // A null response is forwarded with a null info id and zero ids, so the error code still
        // reaches the presenter.
        if (result == null) {
            InfoCommentPresenter.replyToCommentResult(outer, errCode, null, 0, 0);
            return;
        }
        InfoCommentPresenter.replyToCommentResult(outer, errCode, result.llInfoId, result.iCommentId, result.iReplyCommentId);
    }
}
