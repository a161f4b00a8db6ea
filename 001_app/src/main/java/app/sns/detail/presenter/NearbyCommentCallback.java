/*
 * Acts on a nearby-comments response only when it failed: a nonzero code with a present view
 * reaches onNearbyCommentsResult with a null response and refresh set to true. A zero result does
 * nothing here.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class NearbyCommentCallback extends CacheHolder<GetNewContentNearByCommentResponse> {
    public final SnsDetailPresenter presenter;

    public NearbyCommentCallback(SnsDetailPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(final int result, final GetNewContentNearByCommentResponse response) {
        if(result != 0 && SnsDetailPresenter.getView(this.presenter) != null) {
            SnsDetailPresenter.getView(this.presenter).onNearbyCommentsResult(result, null, true);
        }
    }
}
