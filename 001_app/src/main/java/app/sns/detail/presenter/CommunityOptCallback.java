/*
 * Reports the code of a community content operation to the view.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.CommunityContentOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CommunityOptCallback extends CacheHolder<CommunityContentOptResponse> {
    private final SnsDetailPresenter presenter;

    public CommunityOptCallback(SnsDetailPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, CommunityContentOptResponse info) {
        // Only the code is forwarded. The response body is never read, and nothing happens once
        // the view is gone.
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onCommunityOptResult(code);
        }
    }
}
