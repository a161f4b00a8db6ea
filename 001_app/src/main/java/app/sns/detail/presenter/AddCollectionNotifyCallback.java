/*
 * Forwards an AddCollectionResp event to the detail view's onCollectResult with the response in
 * the second slot and null in the third; the result code goes along as it is, nonzero included.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.AddCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AddCollectionNotifyCallback extends CacheHolder<AddCollectionResp> {
    public final SnsDetailPresenter presenter;

    public AddCollectionNotifyCallback(SnsDetailPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(final int result, final AddCollectionResp response) {
        SnsDetailPresenter.getView(this.presenter).onCollectResult(result, response, null);
    }
}
