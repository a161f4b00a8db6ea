/*
 * Drives the collection list screen: it reads collections from the shared collection module and
 * forwards results to a CollectionListCallback. Until onActivityReady runs, module list-change
 * events are not forwarded to the view. loadCollections returns the local list at once and starts
 * an incremental server fetch; after a successful fetch, local data is read again and delivered
 * through onCollectionsLoaded. Single deletes go through the module, while batch deletes are built
 * here as a request. Each outcome reaches the view as success or an error code.
 */
package com.syvitia.android.fenbevo.ui.collection.presenter.impl;

import com.syvitia.android.fenbevo.ui.collection.presenter.CollectionListView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ModCollectionResult;
import com.syvitia.android.im.core.request.BatchModCollectionReq;
import com.syvitia.android.im.core.response.BatchModCollectionResp;
import com.syvitia.android.im.core.response.GetCollectionListResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.collection.CollectionCallbackAdapter;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.module.message.CollectionMsgModule;
import com.syvitia.im.core.module.message.CollectionMsgModule$16;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public final class CollectionListPresenter extends PresenterDelegate implements CollectionListView {

    /**
     * Receives every result. It is set by the constructor and read later from asynchronous
     * callbacks.
     */
    public CollectionListCallback view;

    public CollectionListPresenter(CollectionListCallback view) {
        this.view = view;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        // Only list changes are forwarded, each as view.onDataRefreshed; every other module event
        // falls through to the adapter's default methods.
        registerModule(CoreModuleHolder.getInstance().getCollectionModule(), new CollectionCallbackAdapter() {
            @Override
            public void onCollectionListChanged() {
                super.onCollectionListChanged();
                view.onDataRefreshed();
            }
        }, 0);
    }

    @Override
    public List<CollectionBean> getAllCollections() {
        return CoreModuleHolder.getInstance().getCollectionModule().getCollectionBeansWithItems(false);
    }

    @Override
    public List<CollectionBean> getCollections(boolean loadFromNetwork) {
        return CoreModuleHolder.getInstance().getCollectionModule().getCollectionBeansWithItems(false);
    }

    @Override
    public List<CollectionBean> loadCollections(final boolean loadFromNetwork) {
        List<CollectionBean> collections = CoreModuleHolder.getInstance().getCollectionModule().getCollectionBeansWithItems(loadFromNetwork);
        long lastUpdateTime = 0;
        MingleConfig config = MingleConfig.getInstance();
        // The first-load flag defaults to true when it has never been written, so the first call
        // sends lastUpdateTime 0.
        boolean isFirstLoad = config.getBoolean("collection_first_load", true);

        // The stored time is used only when this is not the first load and local data exists. The
        // key is "collection_update_time" joined to the current account's user name, so each user
        // has a separate value. Examples: on the first call the fetch gets 0; on a later call with
        // no local collections it also gets 0; on a later call with five local collections it gets
        // the stored per-user time.
        if (!isFirstLoad && collections.size() != 0) {
            lastUpdateTime = config.getLong("collection_update_time" + CoreModuleHolder.getInstance().getCurrentAccount().getUserName(), 0L);
        }
        CollectionMsgModule module = CoreModuleHolder.getInstance().getCollectionModule();
        final ResultCallback resultCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object rawData) {
                GetCollectionListResp collectionList = (GetCollectionListResp) rawData;
                // Error code 10000 ends handling silently, and no view method is called.
                if (errCode == 10000) {
                    return;
                }
                // The checks run in this order: a non-zero code goes to onLoadError, a null
                // response with code 0 goes to onLoadEmpty, and otherwise the list is read again
                // from the module. In that last case the response object itself is never handed to
                // the view.
                if (errCode != 0) {
                    view.onLoadError(errCode);
                } else if (collectionList == null) {
                    view.onLoadEmpty();
                } else {
                    List<CollectionBean> tmpCollectionList = CoreModuleHolder.getInstance().getCollectionModule().getCollectionBeansWithItems(loadFromNetwork);
                    view.onCollectionsLoaded(tmpCollectionList);
                }
            }
        };

        LogUtils.d("CollectionMsgModule", "start load collection msg");
        // The fetch starts only after the callback is built, and its result arrives asynchronously
        // through resultCallback.
        module.fetchCollectionList(lastUpdateTime, 0L, resultCallback);
        // The flag is cleared as soon as the fetch starts, not when it succeeds. A failed first
        // fetch therefore still makes later calls use the stored time whenever local data exists.
        // commit persists the change.
        MingleConfig.getInstance().putBoolean2("collection_first_load", false);
        MingleConfig.getInstance().commit();
        return collections;
    }

    @Override
    public void deleteCollection(final long collectionId) {
        CoreModuleHolder.getInstance().getCollectionModule().modCollection(collectionId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object rawData) {
                if (errCode != 0) {
                    view.onDeleteError(errCode);
                } else {
                    view.onCollectionDeleted(collectionId);
                }
            }
        });
    }

    @Override
    public void batchDelete(ArrayList<Integer> collectionIdList) {
        CollectionMsgModule module = CoreModuleHolder.getInstance().getCollectionModule();
        final ResultCallback resultCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object rawData) {
                BatchModCollectionResp resultList = (BatchModCollectionResp) rawData;
                if (errCode != 0) {
                    view.onBatchDeleteError(errCode);
                } else {
                    List<Long> collectionIds = new ArrayList<>();
                    // A successful batch can still contain per-id failures, so only ids whose
                    // iResult is 0 are reported. For example, results for ids 7 and 9 with iResult
                    // 0 and 3 give onBatchDeleted([7]).
                    for (ModCollectionResult res : resultList.ptList) {
                        if (0 == res.iResult) {
                            collectionIds.add(res.iCollectionId);
                        }
                    }
                    view.onBatchDeleted(collectionIds);
                }
            }
        };
        BatchModCollectionReq request = new BatchModCollectionReq();
        request.iCollectionModType = 0;
        // The count and the array length both equal the input size; an empty input list sends
        // count 0 with a zero-length array.
        request.iColIdCount = collectionIdList.size();
        request.piColIdList = new long[collectionIdList.size()];
        int i = 0;
        for (Integer id : collectionIdList) {
            // Each Integer id is converted to long through ValueUtils.parseLong, in the input
            // order.
            request.piColIdList[i++] = ValueUtils.parseLong(id);
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_BatchModCollection, request, new CollectionMsgModule$16(module, resultCallback));
    }

    @Override
    public CollectionBean getCollection(long collectionId) {
        return CoreModuleHolder.getInstance().getCollectionModule().getCollectionBean(collectionId);
    }

    @Override
    public void addItemsToTag(String tagName, List<CollectionBean> items) {
        CoreModuleHolder.getInstance().getCollectionModule().sendCollections(items, tagName);
    }
}
