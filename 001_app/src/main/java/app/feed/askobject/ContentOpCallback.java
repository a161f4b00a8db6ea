/*
 * Passes a content operation response to the SnsPresenter's view as a stats update, with 0L as the
 * last argument.
 */
package app.feed.askobject;

import com.syvitia.android.im.core.response.NewContentOpResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ContentOpCallback extends CacheHolder<NewContentOpResponse> {
    public final SnsPresenter presenter;

    public ContentOpCallback(SnsPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, NewContentOpResponse errorMsg) {
        // A null response still reaches the view: the code is forwarded with a null content id and
        // zero comment and like counts, so the view can react to a failed operation.
        if (this.presenter.view != null) {
            this.presenter.view.onStatsLoaded(
                    code,
                    errorMsg != null ? errorMsg.llContentId : null,
                    errorMsg != null ? errorMsg.iCommentId : 0,
                    errorMsg != null ? errorMsg.iLikeCount : 0,
                    0L);
        }
    }
}
