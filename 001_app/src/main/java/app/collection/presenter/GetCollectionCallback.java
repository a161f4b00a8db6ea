/*
 * Completes the server fetch that CollectionItemPresenter.getItemsByTag starts when no items are
 * cached. A failure reaches the list listener as a load-state code. On success the manager parses
 * the returned collection info into items, which are passed to onItemsLoaded.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.GetCollectionResp;
import com.syvitia.im.core.dao.model.CollectionItem;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

import java.util.List;

public class GetCollectionCallback extends CacheHolder<GetCollectionResp> {

    public final CollectionItemPresenter presenter;

    public GetCollectionCallback(CollectionItemPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetCollectionResp response) {
        // Only the list listener is notified here; the item view field is not used.
        if (errCode != 0) {
            if (CollectionItemPresenter.getItemListener(presenter) != null) {
                CollectionItemPresenter.getItemListener(presenter).onLoadStateChanged(errCode);
            }
            return;
        }
        // The manager turns response.tCollectionInfo into CollectionItem objects rather than this
        // class reading the response itself.
        List<CollectionItem> beans = CoreProvider.getInstance().getCollectionManager()
                .parseCollectionItems(response.tCollectionInfo);
        CollectionItemPresenter.getItemListener(presenter).onItemsLoaded(beans);
    }
}
