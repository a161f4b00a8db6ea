/*
 * Receives the answer to the snsObjectOp that deleteReply sends for a reply. It hands the code,
 * the reply info and the parent comment's id to the presenter's handleReplyResult. A null response
 * is dropped, so neither onReplyDeleted nor onOperateFail is called; the code itself is not
 * checked here.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.im.core.response.SnsObjectOpResponse;
import com.syvitia.im.core.dao.model.MomentComment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ReplyObjectCallback extends CacheHolder<SnsObjectOpResponse> {
    public final SnsDetailPresenter presenter;
    public final SnsReplyCommentInfo replyInfo;
    public final MomentComment comment;

    public ReplyObjectCallback(SnsDetailPresenter presenter, RefTracker tracker, SnsReplyCommentInfo replyInfo, MomentComment comment) {
        super(tracker);
        this.presenter = presenter;
        this.replyInfo = replyInfo;
        this.comment = comment;
    }

    @Override
    public void onEvent2(int code, SnsObjectOpResponse result) {
        if (result != null) {
            presenter.handleReplyResult(code, replyInfo, comment.getCommentId().longValue());
        }
    }
}
