/*
 * Handles the response to adding a collection. A nonzero error code is passed to the presenter
 * listener's onStatusChanged, and a zero code triggers onRefreshComplete. The response body is not
 * read.
 */
package app.moment.interact;

import com.syvitia.android.im.core.response.AddCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CollectionAddTask extends CacheHolder<AddCollectionResp> {
    public final MomentPresenter presenter;

    public CollectionAddTask(MomentPresenter momentPresenter, RefTracker refTracker) {
        super(refTracker);
        presenter = momentPresenter;
    }

    @Override
    public void onEvent2(int errCode, AddCollectionResp addCollectionResp) {
        if (errCode != 0) {
            presenter.listener.onStatusChanged(errCode);
        } else {
            presenter.listener.onRefreshComplete();
        }
    }
}
