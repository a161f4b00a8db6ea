/*
 * Sends a comment response back to the view of an SnsPresenter as a stats update. The extraId and
 * extraType fixed when the callback was built are added after the response's ids. The status code
 * is forwarded whether or not it signals success, and nothing is delivered while the view is null.
 */
package app.feed.askobject;

import com.syvitia.android.im.core.response.AskCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AskCommentCallback extends CacheHolder<AskCommentResponse> {
    public final SnsPresenter presenter;
    public final long extraId;
    public final int extraType;

    public AskCommentCallback(SnsPresenter presenter, RefTracker refTracker,
                              long extraId, int extraType) {
        super(refTracker);
        this.presenter = presenter;
        this.extraId = extraId;
        this.extraType = extraType;
    }

    @Override
    public void onEvent2(int code, AskCommentResponse errorMsg) {
        if (this.presenter.view != null) {
            this.presenter.view.onStatsLoaded(
                    code,
                    errorMsg.llId,
                    errorMsg.iCommentId,
                    extraId,
                    extraType);
        }
    }
}
