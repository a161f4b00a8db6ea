/*
 * Passes the postComment result of LikePresenter.onReplyUpdated to the listener's onCommentResult
 * with its error code and the raw response. Neither is checked here, so the listener must handle a
 * failed or null response.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationCommentResp;

public class InfoReplyCallback extends CacheHolder<InformationCommentResp> {
    public final LikePresenter likePresenter;

    public InfoReplyCallback(LikePresenter likePresenter,
                             RefTracker router) {
        super(router);
        this.likePresenter = likePresenter;
    }


    @Override
    public void onEvent(int errCode, InformationCommentResp ret) {
        if (likePresenter.getListener() != null) {
            likePresenter.getListener().onCommentResult(errCode, ret);
        }
    }
}
