/*
 * Turns the result code of an AddCollectionResp event into a success or failure call on the detail
 * presenter's view, which is looked up through SnsDetailPresenter.getView each time an event
 * arrives.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.AddCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AddCollectionAckCallback extends CacheHolder<AddCollectionResp> {
    public final SnsDetailPresenter presenter;

    /**
     * The tracker goes to the CacheHolder superclass, and the presenter is kept for the view
     * lookup.
     */
    public AddCollectionAckCallback(SnsDetailPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(final int result, final AddCollectionResp response) {
        // A nonzero code goes to onCollectFail. Zero reports onCollectSuccess.
        if(result != 0) {
            SnsDetailPresenter.getView(this.presenter).onCollectFail(result);
        } else {
            SnsDetailPresenter.getView(this.presenter).onCollectSuccess();
        }
    }
}
