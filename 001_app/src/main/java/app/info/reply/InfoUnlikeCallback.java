/*
 * Reports the unlikeInfo result of LikePresenter.onReplyDeleted through onReplyResult with a final
 * flag of 0, the counterpart of the 1 sent by InfoLikeCallback.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationCommentResp;

public class InfoUnlikeCallback extends CacheHolder<InformationCommentResp> {
    public final LikePresenter presenter;
    public final String infoId;

    public InfoUnlikeCallback(LikePresenter presenter,
                              RefTracker router, String infoId) {
        super(router);
        this.presenter = presenter;
        this.infoId = infoId;
    }


    @Override
    public void onEvent(int errCode, InformationCommentResp ret) {
        if (presenter.getListener() != null) {
            // Success needs code 0 and a response; otherwise the count is sent as 0, with the id
            // kept from the request.
            if (errCode == 0 && ret != null) {
                presenter.getListener().onReplyResult(errCode, infoId, ret.iLikeCount, 0);
            } else {
                presenter.getListener().onReplyResult(errCode, infoId, 0, 0);
            }
        }
    }
}
