/*
 * Receives the reply to an askComment request and passes the response's llId and iCommentId to the
 * presenter's view, together with the like count and like state that were fixed when the request
 * was sent.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.AskCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 功能描述：回复评论回调
 */
public class AskCommentCallback extends CacheHolder<AskCommentResponse> {

    private final MomentCollectionPresenter presenter;

    private final long likeCount;
    private final int likeState;

    public AskCommentCallback(MomentCollectionPresenter presenter, RefTracker ref, long likeCount, int likeState) {
        super(ref);
        this.presenter = presenter;
        this.likeCount = likeCount;
        this.likeState = likeState;
    }

    @Override
    public void onEvent(int errCode, AskCommentResponse event) {
        // Nothing is reported once the view is null.
        if (presenter.view!=null) {
            presenter.view.onCollectAdded(errCode, event.llId, event.iCommentId, likeCount, likeState);
        }
    }
}
