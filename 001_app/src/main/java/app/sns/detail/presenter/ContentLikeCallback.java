/*
 * Reports the result of taking back a like on a content comment to the detail view.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.NewContentOpResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ContentLikeCallback extends CacheHolder<NewContentOpResponse> {
    private final SnsDetailPresenter presenter;

    public ContentLikeCallback(SnsDetailPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, NewContentOpResponse response) {
        // When the response is null, the view gets a null content id and a zero comment id and
        // like count.
        if (SnsDetailPresenter.getView(presenter) != null) {
            // The like was taken back, so the comment's like flag is now 0. ContentCommentCallback
            // passes 1 for a like.
            SnsDetailPresenter.getView(presenter).onCommentLikeResult(code,
                    response != null ? response.llContentId : null,
                    response != null ? response.iCommentId : 0, 0L,
                    response != null ? response.iLikeCount : 0);
        }
    }
}
