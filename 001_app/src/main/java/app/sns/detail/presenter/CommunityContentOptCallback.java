/*
 * Reports the result of a community content operation to the detail view as onGameFlagResult,
 * tagged with the content type and id given at construction; the response object is not handed on.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.CommunityContentOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CommunityContentOptCallback extends CacheHolder<CommunityContentOptResponse> {
    public final SnsDetailPresenter presenter;
    public final String contentId;
    public final int contentType;

    /**
     * The arguments come in the order type then id, the same order that onGameFlagResult receives
     * them in.
     */
    public CommunityContentOptCallback(SnsDetailPresenter presenter, RefTracker tracker, int contentType, String contentId) {
        super(tracker);
        this.presenter = presenter;
        this.contentType = contentType;
        this.contentId = contentId;
    }

    @Override
    public void onEvent2(int result, CommunityContentOptResponse response) {
        // The view is checked for null first, so a result that arrives while there is no view is
        // dropped without effect.
        if(SnsDetailPresenter.getView(this.presenter) != null) {
            SnsDetailPresenter.getView(this.presenter).onGameFlagResult(result, this.contentType, this.contentId);
        }
    }
}
