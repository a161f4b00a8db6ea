/*
 * Presenter for the collection list screen. Reads go to the collection manager and return at once,
 * while delete, batch-change and list-sync requests complete in callbacks that report to the
 * single view field. getCollections returns the cached collections immediately and starts a server
 * sync; its callback later re-queries and pushes the refreshed list. clearRecent registers a relay
 * that tells the view to retry on refresh events.
 */
package app.collection.presenter;

import com.syvitia.im.core.dao.model.CollectionBean;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.login.tips.LoginTipsManager;
import app.resources.strings.CoreProvider;
import moment.collect.contract.CollectionBeanContract;

import java.util.ArrayList;
import java.util.List;

public class CollectionListPresenter extends ActivityDelegateImpl implements CollectionBeanContract {

    public CollectionBeanContract.CollectionListListener view;

    public CollectionListPresenter(CollectionListListener listener) {
        this.view = listener;
    }

    @Override
    public void removeById(long id) {
        // ContentDeleteCallback receives the id so it can report it after a successful delete.
        CoreProvider.getInstance().getCollectionManager().deleteCollection(id, new ContentDeleteCallback(this, getRouter(), id));
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
        addRequest(CoreProvider.getInstance().getCollectionManager(), new PresenterSyncRelay(this));
    }

    @Override
    public List<CollectionBean> getCollectionsFiltered(boolean b, boolean b1, boolean b2) {
        return CoreProvider.getInstance().getCollectionManager().queryCollections(b, b1, b2);
    }

    @Override
    public void updateSelectedIds(ArrayList<Integer> ids) {
        // The result arrives in BatchDeleteCallback, which passes the accepted ids to
        // onIdsChanged.
        CoreProvider.getInstance().getCollectionManager().batchModifyCollections(ids, new BatchDeleteCallback(this, getRouter()));
    }

    @Override
    public CollectionBean getBean(long bizId) {
        return CoreProvider.getInstance().getCollectionManager().getCollection(bizId);
    }

    @Override
    public List<CollectionBean> getCollections(boolean useBiggerLimit, boolean isFavorite) {
        // With guest login enabled, the view receives an empty list and no request is sent.
        if (LoginTipsManager.isGuestLoginEnabled()) {
            List<CollectionBean> beanList = new ArrayList<>();
            view.onCollectionsLoaded(beanList);
            return beanList;
        }
        List<CollectionBean> beanList = CoreProvider.getInstance().getCollectionManager().queryCollections(useBiggerLimit, false, isFavorite);

        // Sync from the last update time unless this is the first load or nothing is cached
        long time = 0;
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        boolean isFistCom = prefsConfig.getBoolean("collection_first_load", true);
        // time stays 0 when the first-load flag is true (its default) or when the cache is null or
        // empty. For example, with the flag false and 3 cached beans, the per-user timestamp is
        // read. The key is "collection_update_time" followed by the user name, so each account
        // keeps its own time.
        if (!isFistCom && beanList != null && beanList.size() != 0) {
            time = prefsConfig.getLong("collection_update_time" + CoreProvider.getInstance().getUserModule().getUserName(), 0L);
        }

        // The same two flags go into the callback, so its re-query matches this query; the cached
        // list is returned before the reply arrives.
        CoreProvider.getInstance().getCollectionManager().requestCollectionList(time, new CollectionListCallback2(this, getRouter(), useBiggerLimit, isFavorite));
        return beanList;
    }

    @Override
    public void updateCollections(String filterKeywords, List<CollectionBean> beanList) {
        CoreProvider.getInstance().getCollectionManager().updateCollections(beanList, filterKeywords);
    }

}
