/*
 * Handles the reply to commentContent, passing the content id, comment id and like count from the
 * response to the view with a final state of 1.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.NewContentCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 功能描述：新的评论回调
 */
public class ContentCommentCallback extends CacheHolder<NewContentCommentResponse> {

    private final MomentCollectionPresenter presenter;

    public ContentCommentCallback(MomentCollectionPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent(int errCode, NewContentCommentResponse event) {
        // A null response is dropped with no view call, whatever the code.
        if (presenter.view != null && event != null) {
            presenter.view.onCollectAdded(errCode, event.llContentId, event.iCommentId, event.iLikeCount, 1);
        }
    }
}
