/*
 * Delivers a fetched reply to the listener of the presenter held by the parent
 * ReplyCommentCallback2, pairing it with the parent's comment through showCommentReply.
 */
package app.sns.moment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.GetNewContentSpecifyReplyCommentResponse;

public class SpecifyReplyCallback2 extends CacheHolder<GetNewContentSpecifyReplyCommentResponse> {
    public final ReplyCommentCallback2 parent;

    public SpecifyReplyCallback2(ReplyCommentCallback2 parent, RefTracker tracker) {
        super(tracker);
        this.parent = parent;
    }
    @Override
    public void onEvent2(int errorCode, GetNewContentSpecifyReplyCommentResponse response) {
        // Nothing is reported when the listener is missing or the response is null, regardless of
        // errorCode. For example, errorCode 5 with a null response makes no call, while errorCode
        // 5 with a response gives onMomentError(5).
        if (MomentCommentPresenter.getListener(parent.presenter) != null && response != null) {
            if (errorCode == 0) {
                MomentCommentPresenter.getListener(parent.presenter).showCommentReply(parent.comment, response.tReplyComment);
            } else {
                MomentCommentPresenter.getListener(parent.presenter).onMomentError(errorCode);
            }
        }
    }
}
