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
        // A null response still passes the code to the view.
        if (SnsDetailPresenter.getView(presenter) != null) {
            // The comment is now liked (flag 1); ContentLikeCallback passes 0 when a like is taken
            // back.
            SnsDetailPresenter.getView(presenter).onCommentLikeResult(code,
                    info != null ? info.llContentId : null, info != null ? info.iCommentId : 0, 1L,
                    info != null ? info.iLikeCount : 0);
        }
    }
}
