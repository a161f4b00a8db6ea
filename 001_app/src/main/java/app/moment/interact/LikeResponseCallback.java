/*
 * Reports the response of the content operation sent by MomentPresenter.likeMoment to the
 * presenter's listener as a like result with type 0. It passes on the response's content id,
 * comment id and like count.
 */
package app.moment.interact;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.NewContentOpResponse;

public class LikeResponseCallback extends CacheHolder<NewContentOpResponse> {

    private final MomentPresenter presenter;

    public LikeResponseCallback(MomentPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, NewContentOpResponse data) {
        // Skipped when no listener is set.
        if (presenter.listener != null) {
            presenter.listener.onLikeSuccess(errCode, data.llContentId, data.iCommentId, data.iLikeCount, 0);
        }
    }
}
