/*
 * Reports the outcome of SpecialInfoPresenter.likeComment to the listener's onLikeResult.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationOpResp;
import news.info.view.InfoCommentActions;

public class InfoLikeCallback2 extends CacheHolder<InformationOpResp> {

    private final SpecialInfoPresenter presenter;
    /**
     * Read only on the failure path.
     */
    private final long commentId;

    public InfoLikeCallback2(SpecialInfoPresenter presenter, RefTracker refTracker, long commentId) {
        super(refTracker);
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int code, InformationOpResp resp) {
        // On code 0 both the comment id and the like count are read from the response, not from
        // the id captured at request time.
        if (code == 0) {
            InfoCommentActions.InfoCommentCallback listener = presenter.listener;
            if (listener != null) {
                listener.onLikeResult(code, resp.iCommentId, resp.iLikeCount);
            }
        } else {
            // This branch never reads resp, so it also runs when the response is null.
            InfoCommentActions.InfoCommentCallback listener = presenter.listener;
            if (listener != null) {
                // On failure the requested commentId is reported with a like count of 0.
                listener.onLikeResult(code, commentId, 0);
            }
        }
    }
}
