/*
 * Turns the reply to a like-comment request into an onLikeResult call. The count and flag given at
 * construction are passed back unchanged, next to the ids the server returned.
 */
package app.moment.interact2;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.AskCommentResponse;

public class AskCommentCallback extends CacheHolder<AskCommentResponse> {

    private final MomentLikePresenter presenter;

    private final long clientId;

    private final int likeFlag;

    public AskCommentCallback(MomentLikePresenter presenter, RefTracker tracker, long clientId, int likeFlag) {
        super(tracker);
        this.presenter = presenter;
        this.clientId = clientId;
        this.likeFlag = likeFlag;
    }

    @Override
    public void onEvent2(int errCode, AskCommentResponse response) {
        if (presenter.listener != null) {
            // The stored clientId, which sendLikeComment fills with the adjusted like count, goes
            // in the fourth slot. likeFlag goes in the type slot.
            presenter.listener.onLikeResult(errCode, response.llId, response.iCommentId, clientId, likeFlag);
        }
    }
}
