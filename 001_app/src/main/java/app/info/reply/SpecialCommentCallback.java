/*
 * Handles a special comment post. On success it shows a short toast, then fetches the new comment
 * by the stored infoId and the id in the response; SpecialCommentAddedCallback then records the
 * comment and delivers it. A failure goes to the presenter listener's onError, with no toast.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import com.syvitia.android.im.core.response.SpecialInfoCommentResp;
import com.syvitia.android.pelvobex.R;

public class SpecialCommentCallback extends CacheHolder<SpecialInfoCommentResp> {
    public final SpecialInfoPresenter presenter;
    /**
     * Kept from the request because the follow-up fetch needs the info id.
     */
    public final String infoId;

    public SpecialCommentCallback(SpecialInfoPresenter presenter,
                                  RefTracker router, String infoId) {
        super(router);
        this.presenter = presenter;
        this.infoId = infoId;
    }

    @Override
    public void onEvent(int errCode, SpecialInfoCommentResp ret) {
        if (errCode == 0) {
            ToastUtil.showResShort(R.string.news_err_comment);
            CoreProvider.getInstance().getNewsModule().getComment(infoId, ret.iCommentId, new SpecialCommentAddedCallback(this, presenter.getRouter()));
        } else {
            if (presenter.listener != null) {
                presenter.listener.onError(errCode);
            }
        }
    }
}
