/*
 * Forwards a BatchModCollectionResp event to the detail view's onCollectResult with null in the
 * second slot and the batch response in the third, the mirror image of
 * AddCollectionNotifyCallback.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.BatchModCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class BatchModCollectionCallback extends CacheHolder<BatchModCollectionResp> {
    public final SnsDetailPresenter presenter;

    public BatchModCollectionCallback(SnsDetailPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(final int result, final BatchModCollectionResp response) {
        SnsDetailPresenter.getView(this.presenter).onCollectResult(result, null, response);
    }
}
