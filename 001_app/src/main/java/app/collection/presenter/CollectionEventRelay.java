/*
 * Listener registered by CollectionItemPresenter.clearRecent that rebroadcasts collection manager
 * events to the presenter's item view and list listener. Each handler runs the base implementation
 * first, then forwards to the view and then to the list listener, skipping either one when it is
 * null. Each presenter constructor sets only one of these fields.
 */
package app.collection.presenter;

import com.syvitia.im.core.dao.model.CollectionItem;

import app.listener.collection.CollectionListener;

public class CollectionEventRelay extends CollectionListener {

    public final CollectionItemPresenter presenter;

    public CollectionEventRelay(CollectionItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCollectionCount(int errCode, int temp, int index) {
        // The base handler runs before any forwarding, so its behaviour comes before the view
        // updates.
        super.onCollectionCount(errCode, temp, index);
        if (CollectionItemPresenter.getCollectionView(presenter) != null) {
            CollectionItemPresenter.getCollectionView(presenter).onRangeChanged(errCode, temp, index);
        }
        if (CollectionItemPresenter.getItemListener(presenter) != null) {
            CollectionItemPresenter.getItemListener(presenter).onRangeChanged(errCode, temp, index);
        }
    }

    @Override
    public void onCollectionItemAdded(int errCode, CollectionItem bean) {
        super.onCollectionItemAdded(errCode, bean);
        // A nonzero code goes to onItemInserted together with the item, while code 0 routes the
        // item to onItemUpdated without the code.
        if (errCode != 0) {
            if (CollectionItemPresenter.getCollectionView(presenter) != null) {
                CollectionItemPresenter.getCollectionView(presenter).onItemInserted(errCode, bean);
            }
            if (CollectionItemPresenter.getItemListener(presenter) != null) {
                CollectionItemPresenter.getItemListener(presenter).onItemInserted(errCode, bean);
            }
        } else {
            if (CollectionItemPresenter.getCollectionView(presenter) != null) {
                CollectionItemPresenter.getCollectionView(presenter).onItemUpdated(bean);
            }
            if (CollectionItemPresenter.getItemListener(presenter) != null) {
                CollectionItemPresenter.getItemListener(presenter).onItemUpdated(bean);
            }
        }
    }
}
