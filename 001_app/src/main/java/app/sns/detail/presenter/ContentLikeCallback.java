package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.NewContentOpResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Forwards a like result to the view if one is still attached.
 */
public class ContentLikeCallback extends CacheHolder<NewContentOpResponse> {
    private final SnsDetailPresenter presenter;

    public ContentLikeCallback(SnsDetailPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, NewContentOpResponse response) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            // The trailing 0L marks a like. ContentCommentCallback passes 1L for comments.
            SnsDetailPresenter.getView(presenter).onContentOpResult(code,
                    response.llContentId, response.iCommentId, response.iLikeCount, 0L);
        }
    }
}
