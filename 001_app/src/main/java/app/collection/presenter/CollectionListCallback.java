/*
 * Completes a collection list sync: on success it reloads the list from the local store with the
 * same source flags the presenter used, and hands that list to the view.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.GetCollectionListResp;
import com.syvitia.im.core.dao.model.CollectionBean;

import app.BaseApp;
import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.List;

/**
 * 功能描述：收藏列表同步之后的回调
 */
public class CollectionListCallback extends CacheHolder<GetCollectionListResp> {

    private final MomentCollectionPresenter presenter;

    private final boolean fromRemote;
    private final boolean fromLocal;

    public CollectionListCallback(MomentCollectionPresenter presenter, RefTracker ref, boolean fromLocal, boolean fromRemote) {
        super(ref);
        this.presenter = presenter;
        this.fromLocal = fromLocal;
        this.fromRemote = fromRemote;
    }

    @Override
    public void onEvent(int errCode, GetCollectionListResp event) {
        // Code 10000 ends the callback with no view call at all.
        if (errCode == 10000) {
            return;
        }
        if (errCode != 0) {
            presenter.view.onCountUpdated(errCode);
        } else if (event == null) {
            presenter.view.onReset();
        } else {
            // The response body is not read; the list comes from queryCollections with fromLocal,
            // false and fromRemote in that order.
            List<CollectionBean> collections = BaseApp.getInstance().getCollectionManager().queryCollections(fromLocal, false, fromRemote);
            presenter.view.onCollectionsLoaded(collections);
        }
    }
}
