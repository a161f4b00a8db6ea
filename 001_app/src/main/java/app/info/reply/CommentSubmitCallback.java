/*
 * First step of posting a comment from InfoCommentPresenter2.editComment. On success it shows a
 * short toast, then fetches the new comment by the stored infoId and the id in the response;
 * CommentAddedCallback then records the comment and delivers it. A non-zero code goes to the
 * listener's onError, with no toast.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.pelvobex.R;

public class CommentSubmitCallback extends CacheHolder<InformationCommentResp> {
    public final InfoCommentPresenter2 presenter;
    /**
     * Kept from the request because the follow-up fetch uses it; the info id is not read from the
     * response.
     */
    public final String infoId;

    public CommentSubmitCallback(InfoCommentPresenter2 presenter,
                                 RefTracker router, String infoId) {
        super(router);
        this.presenter = presenter;
        this.infoId = infoId;
    }

    @Override
    public void onEvent(int errCode, InformationCommentResp ret) {
        if (errCode == 0) {
            ToastUtil.showResShort(R.string.news_err_comment);
            CoreProvider.getInstance().getNewsModule().getComment(infoId, ret.iCommentId, new CommentAddedCallback(this, presenter.getRouter()));
        } else {
            if (presenter.listener != null) {
                presenter.listener.onError(errCode);
            }
        }
    }
}
