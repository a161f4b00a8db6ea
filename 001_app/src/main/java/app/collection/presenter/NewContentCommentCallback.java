/*
 * Forwards a content comment reply to the view of CollectionTagPresenter through onContentOp. It
 * passes the content id, comment id and like count from the response, with 1L as the last
 * argument.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.NewContentCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class NewContentCommentCallback extends CacheHolder<NewContentCommentResponse> {

    public final CollectionTagPresenter presenter;

    public NewContentCommentCallback(CollectionTagPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, NewContentCommentResponse response) {
        // Nothing is forwarded when the view is unset or the response is null, including on errors
        // that come without a response.
        if (CollectionTagPresenter.getView(presenter) != null && response != null) {
            CollectionTagPresenter.getView(presenter).onContentOp(errCode, response.llContentId, response.iCommentId, response.iLikeCount, 1L);
        }
    }
}
