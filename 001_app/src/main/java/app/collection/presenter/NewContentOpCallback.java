/*
 * Works like NewContentCommentCallback but handles a content operation reply and passes 0L as the
 * last onContentOp argument. That value is the only difference in what reaches the view.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.NewContentOpResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class NewContentOpCallback extends CacheHolder<NewContentOpResponse> {
    public final CollectionTagPresenter presenter;

    public NewContentOpCallback(CollectionTagPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, NewContentOpResponse response) {
        // The error code reaches the view only when a response comes with it.
        if (CollectionTagPresenter.getView(presenter) != null && response != null) {
            CollectionTagPresenter.getView(presenter).onContentOp(errCode, response.llContentId, response.iCommentId, response.iLikeCount, 0L);
        }
    }
}
