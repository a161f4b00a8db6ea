package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.NewContentCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Forwards a comment operation result to the view through the same content-op path as likes.
 */
public class ContentCommentCallback extends CacheHolder<NewContentCommentResponse> {
    private final SnsDetailPresenter presenter;

    public ContentCommentCallback(SnsDetailPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, NewContentCommentResponse info) {
        // A null response never reaches the view.
        if (SnsDetailPresenter.getView(presenter) != null && info != null) {
            // The trailing 1L marks a comment, where a like passes 0L.
            SnsDetailPresenter.getView(presenter).onContentOpResult(code,
                    info.llContentId, info.iCommentId, info.iLikeCount, 1L);
        }
    }
}
