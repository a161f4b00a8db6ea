/*
 * Reports the outcome of a community content operation. For any error code, including zero, the
 * code is passed with the stored list position and content id to the listener's onUploadProgress.
 * Nothing is reported without a listener.
 */
package app.moment.interact;

import com.syvitia.android.im.core.response.CommunityContentOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ContentOptTask extends CacheHolder<CommunityContentOptResponse> {
    public final MomentPresenter presenter;
    /**
     * Position and content id are captured at creation, so the callback can name the item the
     * response belongs to.
     */
    public final int position;
    public final String contentId;

    public ContentOptTask(MomentPresenter momentPresenter, RefTracker refTracker, int position, String contentId) {
        super(refTracker);
        this.presenter = momentPresenter;
        this.position = position;
        this.contentId = contentId;
    }

    @Override
    public void onEvent2(int errCode, CommunityContentOptResponse communityContentOptResponse) {
        if (presenter.listener != null) {
            presenter.listener.onUploadProgress(errCode, position, contentId);
        }
    }
}
