/*
 * Handles the result of sending a reply. On success it shows a toast and asks the content manager
 * for the newly created reply; otherwise the presenter's listener receives onMomentError.
 */
package app.sns.moment;

import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

import com.syvitia.android.im.core.response.SnsCommentResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentComment;

public class ReplyCommentCallback2 extends CacheHolder<SnsCommentResponse> {
    public final MomentCommentPresenter presenter;
    public final MomentComment comment;

    public ReplyCommentCallback2(MomentCommentPresenter presenter, RefTracker tracker, MomentComment comment) {
        super(tracker);
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public void onEvent2(int errorCode, SnsCommentResponse response) {
        // A null response is treated as a failure even when errorCode is 0, so onMomentError can
        // then receive 0.
        if (errorCode == 0 && response != null) {
            ToastUtil.showResShort(R.string.news_err_reply);
            // The lookup uses the moment id of the comment given at construction plus the
            // response's comment and reply ids. SpecifyReplyCallback2 reads presenter and comment
            // back from this object.
            CoreProvider.getInstance().getContentManager()
                    .getSpecifyReplyComment(comment.getMomentId(), response.iCommentId, response.iReplyCommentId, new SpecifyReplyCallback2(this, presenter.getRouter()));
        } else {
            if (MomentCommentPresenter.getListener(presenter) != null) {
                MomentCommentPresenter.getListener(presenter).onMomentError(errorCode);
            }
        }
    }
}
