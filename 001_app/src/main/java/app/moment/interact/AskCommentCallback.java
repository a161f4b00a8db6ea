/*
 * Reports the result of an ask-comment post to the presenter's listener as a like result. The two
 * extra values are set when the callback is built: MomentPresenter.sendAskComment passes the new
 * like count as extraId and the new like flag as extraType.
 */
package app.moment.interact;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.AskCommentResponse;

public class AskCommentCallback extends CacheHolder<AskCommentResponse> {

    private final MomentPresenter presenter;
    private final long extraId;
    private final int extraType;

    public AskCommentCallback(MomentPresenter presenter, RefTracker tracker, long extraId, int extraType) {
        super(tracker);
        this.presenter = presenter;
        this.extraId = extraId;
        this.extraType = extraType;
    }

    /**
     * Skipped when the presenter has no listener. The last two arguments come from the
     * constructor, not from the response.
     */
    @Override
    public void onEvent2(int errCode, AskCommentResponse data) {
        if (presenter.listener != null) {
            presenter.listener.onLikeSuccess(errCode, data.llId, data.iCommentId, extraId, extraType);
        }
    }
}
