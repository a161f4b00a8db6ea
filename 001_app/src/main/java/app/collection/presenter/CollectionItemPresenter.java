/*
 * Presenter for single collection entries and their items, delegating reads and writes to the
 * collection manager obtained from CoreProvider. Reads return local data at once, and
 * getItemsByTag also starts a server fetch when nothing is cached. updateItem and removeById start
 * requests whose callbacks report back through the listener fields. Each constructor fills only
 * one of the three listener fields, so the other two stay null. clearRecent registers the two
 * relays that forward manager events.
 */
package app.collection.presenter;

import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import moment.collect.contract.CollectionItemContract;

import java.util.ArrayList;
import java.util.List;

public class CollectionItemPresenter extends ActivityDelegateImpl implements
        CollectionItemContract {

    /**
     * Set only by the list-listener constructor, and reached by the relays and callbacks through
     * the static accessors below.
     */
    public CollectionItemContract.ItemListListener itemListener;
    public CollectionItemContract.ItemViewListener collectionView;
    public CollectionItemContract.ItemProgressListener commentView;

    public CollectionItemPresenter(ItemListListener listener) {
        this.itemListener = listener;
    }

    public CollectionItemPresenter(ItemViewListener listener) {
        this.collectionView = listener;
    }

    public CollectionItemPresenter(ItemProgressListener listener) {
        this.commentView = listener;
    }

    /**
     * Static accessors that the callback and relay classes use to reach the listener fields.
     */
    public static CollectionItemContract.ItemViewListener getCollectionView(CollectionItemPresenter presenter) {
        return presenter.collectionView;
    }

    public static CollectionItemContract.ItemListListener getItemListener(CollectionItemPresenter presenter) {
        return presenter.itemListener;
    }

    public static CollectionItemContract.ItemProgressListener getCommentView(CollectionItemPresenter presenter) {
        return presenter.commentView;
    }

    @Override
    public void removeById(long id) {
        // The id is given both to the manager and to the callback, which reports it back after a
        // successful delete.
        CoreProvider.getInstance().getCollectionManager().deleteCollection(id, new CollectionItemDeleteCallback(this, getRouter(), id));
    }

    @Override
    public void clearRecent() {
        // The base clearRecent runs first, then both relays are registered with the collection
        // manager through addRequest.
        super.clearRecent();
        addRequest(CoreProvider.getInstance().getCollectionManager(), new CollectionEventRelay(this));
        addRequest(CoreProvider.getInstance().getCollectionManager(), new CollectionSyncRelay(this));
    }

    @Override
    public CollectionItem getItem(long lId) {
        List<CollectionItem> beanList = CoreProvider.getInstance().getCollectionManager().getCollectionItems(lId);
        // Returns the first cached item for lId, or null when the list is empty.
        if (beanList.size() > 0) {
            return beanList.get(0);
        } else {
            return null;
        }
    }

    @Override
    public List<CollectionItem> getItemsByTag(String tagName, long lCollectionId) {
        List<CollectionItem> beans = getItemsByBean(lCollectionId);
        // Nothing cached locally: fetch from the server and return an empty list for now
        if (beans == null || beans.size() <= 0) {
            // The fetched items arrive later through GetCollectionCallback, which passes them to
            // the list listener, so the empty list returned now is not the final result.
            CoreProvider.getInstance().getCollectionManager().requestCollectionItems(tagName, false, lCollectionId,
                    new GetCollectionCallback(this, getRouter()));
            beans = new ArrayList<>();
        }
        return beans;

    }

    @Override
    public CollectionBean getBean(long id) {
        return  CoreProvider.getInstance().getCollectionManager().getCollection(id);
    }

    @Override
    public List<CollectionItem> getItemsByBean(long id) {
        return CoreProvider.getInstance().getCollectionManager().getCollectionItems(id);
    }

    @Override
    public void updateBean(String content, CollectionBean bean) {
        // Wraps the single bean in a one-element list because updateCollections takes a list; no
        // callback is registered.
        ArrayList<CollectionBean> beans = new ArrayList<>();
        beans.add(bean);
        CoreProvider.getInstance().getCollectionManager().updateCollections(beans, content);
    }

    @Override
    public void updateItem(CollectionItem item, String mStrComment) {
        // The outcome arrives in ItemUpdateCallback, which reports to the progress listener held
        // in commentView.
        CoreProvider.getInstance().getCollectionManager().modifyCollectionItem(item, mStrComment, new ItemUpdateCallback(this, getRouter()));
    }

    @Override
    public void removeItem(CollectionItem item) {
        // The removal goes straight to the manager with no callback, so no listener is notified
        // from here.
        CoreProvider.getInstance().getCollectionManager().removeCollectionItem(item);
    }
}
