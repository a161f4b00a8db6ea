package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.SnsCommentResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentComment;

import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

/**
 * On success it shows a toast, then fetches the new reply by the returned comment and reply ids.
 * An error or a null result goes to onOperateFail when a view exists.
 */
public class CommentCallback extends CacheHolder<SnsCommentResponse> {
    public final SnsDetailPresenter presenter;
    public final MomentComment comment;

    public CommentCallback(SnsDetailPresenter presenter, RefTracker tracker, MomentComment comment) {
        super(tracker);
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public void onEvent2(int code, SnsCommentResponse result) {
        // A zero code with a null result takes the error branch and passes 0 to onOperateFail.
        if (code == 0 && result != null) {
            ToastUtil.showResShort(R.string.news_err_reply);
            CoreProvider.getInstance().getContentManager().getSpecifyReplyComment(comment.getMomentId(),
                    result.iCommentId,
                    result.iReplyCommentId,
                    new ReplyCommentCallback(this, presenter.getRouter()));
        } else if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onOperateFail(code);
        }
    }

}
