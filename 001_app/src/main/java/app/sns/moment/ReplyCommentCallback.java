/*
 * Handles the answer to removing a reply on a comment. It reports to the MomentCommentPresenter
 * with the parent comment's id and the reply info kept from the request.
 */
package app.sns.moment;

import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.im.core.response.SnsObjectOpResponse;
import com.syvitia.im.core.dao.model.MomentComment;

import app.ref.RefTracker;
import app.listener.CacheHolder;

public class ReplyCommentCallback extends CacheHolder<SnsObjectOpResponse> {

    public final MomentCommentPresenter owner;
    public final SnsReplyCommentInfo replyInfo;
    public final MomentComment comment;

    public ReplyCommentCallback(final MomentCommentPresenter owner, final RefTracker tracker, final SnsReplyCommentInfo replyInfo, final MomentComment comment) {
        super(tracker);
        this.owner = owner;
        this.replyInfo = replyInfo;
        this.comment = comment;
    }

    @Override
    public void onEvent2(int errCode, final SnsObjectOpResponse resp) {
        // A null response is dropped without any notify, even when errCode is non-zero. Otherwise
        // notifyReplyResult uses errCode to decide between success and error.
        if (resp != null) {
            MomentCommentPresenter.notifyReply(owner, errCode, replyInfo, comment.getCommentId());
        }
    }
}
