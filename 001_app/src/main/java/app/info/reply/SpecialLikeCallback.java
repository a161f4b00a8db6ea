/*
 * Reports the result of SpecialInfoPresenter.cancelLikeComment, which is a comment-detail fetch,
 * to the listener's onLikeResult in the same shape InfoLikeCallback2 uses.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.SpecialInfoCommentResp;
import news.info.view.InfoCommentActions;

public class SpecialLikeCallback extends CacheHolder<SpecialInfoCommentResp> {

    private final SpecialInfoPresenter presenter;
    private final long commentId;

    public SpecialLikeCallback(SpecialInfoPresenter presenter, RefTracker refTracker, long commentId) {
        super(refTracker);
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int code, SpecialInfoCommentResp resp) {
        // On code 0 both the id and the like count come from the response.
        if (code == 0) {
            InfoCommentActions.InfoCommentCallback listener = presenter.listener;
            if (listener != null) {
                listener.onLikeResult(code, resp.iCommentId, resp.iLikeCount);
            }
        } else {
            // This branch never reads resp, so it also runs when the response is null.
            InfoCommentActions.InfoCommentCallback listener = presenter.listener;
            if (listener != null) {
                // On failure the commentId captured at request time is reported with a like count
                // of 0.
                listener.onLikeResult(code, commentId, 0);
            }
        }
    }
}
