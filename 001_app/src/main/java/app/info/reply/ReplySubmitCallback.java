/*
 * First step of replying from InfoCommentPresenter2.replyInfo. On success it shows a short toast
 * and refetches the comment by the info id and comment id in the response, and ReplyPostedCallback
 * delivers it. Failures go to onError with no toast.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.pelvobex.R;

public class ReplySubmitCallback extends CacheHolder<InformationCommentResp> {
    public final InfoCommentPresenter2 presenter;

    public ReplySubmitCallback(InfoCommentPresenter2 presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent(int errCode, InformationCommentResp ret) {
        if (errCode == 0) {
            ToastUtil.showResShort(R.string.news_err_reply);
            // Both ids come from the response here, so unlike CommentSubmitCallback no info id is
            // stored.
            CoreProvider.getInstance().getNewsModule().getComment(ret.llInfoId, ret.iCommentId, new ReplyPostedCallback(this, presenter.getRouter()));
        } else {
            if (presenter.listener != null) {
                presenter.listener.onError(errCode);
            }
        }
    }
}
