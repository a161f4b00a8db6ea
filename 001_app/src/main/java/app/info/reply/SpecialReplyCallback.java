/*
 * Runs after SpecialInfoPresenter.replyComment posts a reply. On code 0 it shows a short toast and
 * then asks the information module for the comment's full detail, which CommentReplyCallback
 * delivers to the listener. On failure the code goes to onError and no second request is made.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import com.syvitia.android.im.core.response.SpecialInfoCommentResp;
import com.syvitia.android.pelvobex.R;
import news.info.view.InfoCommentActions;

public class SpecialReplyCallback extends CacheHolder<SpecialInfoCommentResp> {

    /**
     * Package-visible so that CommentReplyCallback can reach the presenter's listener.
     */
    final SpecialInfoPresenter presenter;

    public SpecialReplyCallback(SpecialInfoPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, SpecialInfoCommentResp resp) {
        if (code == 0) {
            ToastUtil.showResShort(R.string.news_err_reply);
            CoreProvider.getInstance().getInformationModule()
                    .getCommentDetail(resp.llInfoId, resp.iCommentId,
                            new CommentReplyCallback(this, presenter.getRouter()));
        } else {
            InfoCommentActions.InfoCommentCallback listener = presenter.listener;
            if (listener != null) {
                listener.onError(code);
            }
        }
    }
}
