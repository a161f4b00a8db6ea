/*
 * Reports only failed comment requests to the view, as a reward failure carrying the error code.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.SnsCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SnsCommentCallback extends CacheHolder<SnsCommentResponse> {
    private final SnsDetailPresenter presenter;

    public SnsCommentCallback(SnsDetailPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, SnsCommentResponse info) {
        // A success code is ignored, and the response body is never read.
        if (code != 0 && SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onRewardFail(code);
        }
    }
}
