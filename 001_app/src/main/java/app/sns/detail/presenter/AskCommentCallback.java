/*
 * Forwards the result of an ask-comment request to the detail view's onCommentLikeResult.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.AskCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AskCommentCallback extends CacheHolder<AskCommentResponse> {
    private final SnsDetailPresenter presenter;

    private final long contentId;
    private final int position;

    public AskCommentCallback(SnsDetailPresenter presenter, RefTracker ref,
                              long contentId, int position) {
        super(ref);
        this.presenter = presenter;

        this.contentId = contentId;
        this.position = position;
    }

    @Override
    public void onEvent2(int code, AskCommentResponse info) {
        // The view gets the response's llId and iCommentId, or null and 0 when the response is
        // null. It also gets the content id and list position captured at construction.
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onCommentLikeResult(code, info != null ? info.llId : null,
                    info != null ? info.iCommentId : 0, contentId, position);
        }
    }
}
