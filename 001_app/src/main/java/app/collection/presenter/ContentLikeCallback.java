/*
 * Handles the reply to operateContent and reports it to the view with a final state of 0.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.NewContentOpResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 功能描述：新的点赞回调
 */
public class ContentLikeCallback extends CacheHolder<NewContentOpResponse> {

    private final MomentCollectionPresenter presenter;

    public ContentLikeCallback(MomentCollectionPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent(int errCode, NewContentOpResponse event) {
        if (presenter.view!=null) {
            // Unlike the comment callback, a null response is still reported: the content id
            // becomes null and the comment id and like count become 0.
            presenter.view.onCollectAdded(errCode, event != null ? event.llContentId : null,
                    event != null ? event.iCommentId : 0, event != null ? event.iLikeCount : 0, 0);
        }
    }
}
