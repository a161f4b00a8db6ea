/*
 * Reports an edit request's result: on success, the presenter's listener receives onCommentEdited
 * with the comment and text stored at construction; otherwise it receives onMomentError with the
 * error code.
 */
package app.sns.moment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.SnsCommentResponse;
import com.syvitia.im.core.dao.model.MomentComment;

public class SendReplyCallback extends CacheHolder<SnsCommentResponse> {
    public final MomentCommentPresenter presenter;

    public final MomentComment comment;
    public final String replyText;

    public SendReplyCallback(MomentCommentPresenter presenter, RefTracker tracker, MomentComment comment, String replyText) {
        super(tracker);
        this.presenter = presenter;
        this.comment = comment;
        this.replyText = replyText;
    }
    @Override
    public void onEvent2(int errorCode, SnsCommentResponse response) {
        // Both conditions are required, so a null response with errorCode 0 reaches the error
        // branch and calls onMomentError(0).
        if (errorCode == 0 && response != null) {
            if (MomentCommentPresenter.getListener(presenter) != null) {
                // The listener gets the locally held replyText, not any text from the response,
                // which is only null-checked.
                MomentCommentPresenter.getListener(presenter).onCommentEdited(comment, replyText);
            }
        } else {
            if (MomentCommentPresenter.getListener(presenter) != null) {
                MomentCommentPresenter.getListener(presenter).onMomentError(errorCode);
            }
        }
    }
}
