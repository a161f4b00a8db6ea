/*
 * Handles the fetch of a newly sent reply, which CommentCallback starts after a successful send.
 * With a view and a non-null response, code 0 gives the original comment and the response's reply
 * to onReplySent, and any other code goes to onOperateFail. Otherwise the answer is dropped.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.GetNewContentSpecifyReplyCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ReplyCommentCallback extends CacheHolder<GetNewContentSpecifyReplyCommentResponse> {
    public final CommentCallback callback;

    public ReplyCommentCallback(CommentCallback callback, RefTracker tracker) {
        super(tracker);
        this.callback = callback;
    }

    @Override
    public void onEvent2(int code, GetNewContentSpecifyReplyCommentResponse response) {
        if (SnsDetailPresenter.getView(callback.presenter) != null && response != null) {
            if (code == 0) {
                SnsDetailPresenter.getView(callback.presenter).onReplySent(callback.comment, response.tReplyComment);
            } else {
                SnsDetailPresenter.getView(callback.presenter).onOperateFail(code);
            }
        }
    }
}
