/*
 * Presenter contract for the collection list screen. It offers synchronous reads of local
 * collections, a load that also starts a server fetch, single and batch deletes, and tagging of
 * items. Results of the asynchronous operations come back through the nested
 * CollectionListCallback.
 */
package com.syvitia.android.fenbevo.ui.collection.presenter;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.CollectionBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public interface CollectionListView extends ActivityPresenter {

    void addItemsToTag(String tagName, List<CollectionBean> items);

    void batchDelete(ArrayList<Integer> collectionIdList);
    void deleteCollection(long collectionId);
    CollectionBean getCollection(long collectionId);
    List<CollectionBean> getCollections(boolean isDisplayAll);
    /**
     * 获取所有 collection
     */
    List<CollectionBean> getAllCollections();

    /**
     * 获取所有 collection，并从服务器拉取更新
     */
    List<CollectionBean> loadCollections(boolean forceRefresh);

    /**
     * Implemented by the screen; each asynchronous operation reports either success or an error
     * code through one of these methods, and onLoadEmpty covers a successful load with no response
     * body.
     */
    interface CollectionListCallback {

        void onCollectionsLoaded(List<CollectionBean> list);
        void onCollectionDeleted(long collectionId);
        void onBatchDeleted(List<Long> collectionIds);
        void onLoadError(int errCode);
        void onDeleteError(int errCode);
        void onBatchDeleteError(int errCode);
        void onDataRefreshed();
        void onLoadEmpty();
    }
}
