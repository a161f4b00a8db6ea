/*
 * Presenter contract for a single collection's detail screen. It reads the collection's items,
 * deletes or edits items, deletes the collection or all collections, and loads items from the
 * server when none are stored locally. Because the callback interfaces below overlap, one
 * presenter can serve a detail screen, an item list, an editor or a delete-all action, depending
 * on the callback it receives.
 */
package com.syvitia.android.fenbevo.ui.collection.presenter;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;

import java.util.List;

@SuppressWarnings("unused")
public interface CollectionView extends ActivityPresenter{

    void onDeleteAll();
    void removeItem(CollectionItem item);

    /**
     * 修改 Collection Item 内容
     */
    void modifyItem(CollectionItem item, String newContent);

    void addItemToTag(String tagName, CollectionBean item);

    /**
     * 获取 collection 下的第一条数据
     */
    CollectionItem getItem(long rowId);

    /**
     * 获取 collection 下的所有数据
     */
    List<CollectionItem> getItems(long rowId);

    CollectionBean getCollection(long rowId);

    void deleteCollection(long id);

    /**
     * 获取 collection item，本地为空时从服务器拉取
     */
    List<CollectionItem> loadItems(String extra, long rowId);

    /**
     * The full detail callback: item loads and load errors, plus the item, delete and refresh
     * events that CollectionItemListener also carries.
     */
    interface CollectionDetailCallback {

        void onItemsLoaded(List<CollectionItem> item);
        void onCollectionDeleted(long collectionId);
        void onItemDeleted(CollectionItem collectionItem);
        void onItemUpdated(int position, CollectionItem item);
        void onItemsChanged(int oldIdx, int start, int count);
        void onLoadError(int errCode);
        void onDeleteError(int errCode);
        void onDataRefreshed();
    }

    /**
     * The same events as CollectionDetailCallback minus the load notifications; the presenter
     * forwards each shared event to whichever of the two is set.
     */
    interface CollectionItemListener {
        void onCollectionDeleted(long collectionId);
        void onItemDeleted(CollectionItem collectionItem);
        void onItemUpdated(int position, CollectionItem item);
        void onItemsChanged(int oldIdx, int start, int count);
        void onDeleteError(int errCode);
        void onDataRefreshed();
    }

    /**
     * Receives only the outcome of modifyItem: success, or the non-zero error code.
     */
    interface CollectionEditCallback {
        void onItemModified();
        void onModifyError(int errCode);
    }
    /**
     * Receives the raw code from onDeleteAll whatever its value, zero included.
     */
    interface DeleteResultCallback {
        void onDeleteAllResult(int errCode);
    }
}
