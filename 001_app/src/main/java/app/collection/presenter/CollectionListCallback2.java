/*
 * Finishes a collection list sync started by CollectionListPresenter.getCollections. After
 * filtering out the error cases, it re-queries the local collections with the flags captured at
 * request time and hands the result to the list view.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.GetCollectionListResp;
import com.syvitia.im.core.dao.model.CollectionBean;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

import java.util.List;

public class CollectionListCallback2 extends CacheHolder<GetCollectionListResp> {

    public final CollectionListPresenter presenter;
    /**
     * Passed to queryCollections as its first argument; the second argument is fixed at false.
     */
    public final boolean includeLocal;
    /**
     * Passed to queryCollections as its third argument.
     */
    public final boolean forceRefresh;

    public CollectionListCallback2(CollectionListPresenter presenter, RefTracker tracker, boolean includeLocal, boolean forceRefresh) {
        super(tracker);
        this.presenter = presenter;
        this.includeLocal = includeLocal;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onEvent2(int errCode, GetCollectionListResp response) {
        // Code 10000 is ignored without notifying the view
        if (errCode == 10000) {
            return;
        }
        // Other nonzero codes go to onCountUpdated. A null response with code 0 resets the view
        // instead of loading data.
        if (errCode != 0) {
            presenter.view.onCountUpdated(errCode);
            return;
        }
        if (response == null) {
            presenter.view.onReset();
            return;
        }
        // The list is read back from the manager, not taken from the response.
        List<CollectionBean> result = CoreProvider.getInstance().getCollectionManager().queryCollections(includeLocal, false, forceRefresh);
        presenter.view.onCollectionsLoaded(result);
    }
}
