/*
 * Reports the likeInfo result of LikePresenter.onCommentDeleted through onReplyResult with a final
 * flag of 1; InfoUnlikeCallback sends 0 in the same position.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationOpResp;

public class InfoLikeCallback extends CacheHolder<InformationOpResp> {
    public final LikePresenter presenter;
    public final String infoId;

    public InfoLikeCallback(LikePresenter presenter,
                            RefTracker router, String infoId) {
        super(router);
        this.presenter = presenter;
        this.infoId = infoId;
    }


    @Override
    public void onEvent(int errCode, InformationOpResp ret) {
        if (presenter.getListener() != null) {
            // On failure or a null response, the like count is sent as 0, and the id kept from the
            // request identifies the item.
            if (errCode == 0 && ret != null) {
                presenter.getListener().onReplyResult(errCode, infoId, ret.iLikeCount, 1);
            } else {
                presenter.getListener().onReplyResult(errCode, infoId, 0, 1);
            }
        }
    }
}
