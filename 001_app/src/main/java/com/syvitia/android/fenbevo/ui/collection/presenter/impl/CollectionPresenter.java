/*
 * Serves the single-collection screens. Each instance is built with one of four callback types,
 * and module events and request results are forwarded only to the callbacks that are set.
 * onActivityReady registers two module listeners: one for per-item results and range changes, and
 * one for list changes. Reads come synchronously from the collection module. Deletes, edits and
 * delete-all are sent as requests and answered through ResultCallback. loadItems falls back to a
 * server fetch only when no items are stored locally, and the fetched items are delivered later.
 */
package com.syvitia.android.fenbevo.ui.collection.presenter.impl;

import com.syvitia.android.fenbevo.ui.collection.presenter.CollectionView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CollectionInfo;
import com.syvitia.android.im.core.request.ModCollectionReq;
import com.syvitia.android.im.core.response.GetCollectionResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.collection.CollectionCallbackAdapter;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.module.message.CollectionMsgModule;
import com.syvitia.im.core.module.message.CollectionMsgModule$2;
import com.syvitia.im.core.module.message.CollectionMsgModule$3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CollectionPresenter extends PresenterDelegate implements CollectionView{

    /**
     * Each constructor sets exactly one of these four fields, so the rest stay null. The
     * forwarding code therefore checks itemCallback and collectionCallback before each call.
     * onDeleteAll and modifyItem, by contrast, call modifyCallback and editCallback directly.
     */
    CollectionDetailCallback collectionCallback;
    CollectionItemListener itemCallback;
    DeleteResultCallback modifyCallback;
    CollectionEditCallback editCallback;

    public CollectionPresenter(CollectionEditCallback editCallback) {
        this.editCallback = editCallback;
    }

    public CollectionPresenter(CollectionItemListener callback) {
        this.itemCallback = callback;
    }

    public CollectionPresenter(DeleteResultCallback callback) {
        this.modifyCallback = callback;
    }

    public CollectionPresenter(CollectionDetailCallback collectionCallback) {
        this.collectionCallback = collectionCallback;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        registerModule(CoreModuleHolder.getInstance().getCollectionModule(), new CollectionCallbackAdapter() {
            @Override
            public void onItemResult(int errCode, CollectionItem item) {
                super.onItemResult(errCode, item);
                // Code 0 is reported as onItemDeleted with the item; the non-zero branch forwards
                // to onItemUpdated on the same callbacks.
                if (errCode != 0) {
                    if (itemCallback != null) {
                        itemCallback.onItemUpdated(errCode, item);
                    }
                    if (collectionCallback != null) {
                        collectionCallback.onItemUpdated(errCode, item);
                    }
                } else {
                    if (itemCallback != null) {
                        itemCallback.onItemDeleted(item);
                    }
                    if (collectionCallback != null) {
                        collectionCallback.onItemDeleted(item);
                    }
                }
            }

            @Override
            public void onItemRangeChanged(int oldIdx, int start, int count) {
                super.onItemRangeChanged(oldIdx, start, count);
                if (itemCallback != null) {
                    itemCallback.onItemsChanged(oldIdx, start, count);
                }
                if (collectionCallback != null) {
                    collectionCallback.onItemsChanged(oldIdx, start, count);
                }
            }
        }, 0);

        registerModule(CoreModuleHolder.getInstance().getCollectionModule(), new CollectionCallbackAdapter() {
            // Each list change becomes onDataRefreshed on whichever of the item and detail
            // callbacks is set.
            @Override
            public void onCollectionListChanged() {
                super.onCollectionListChanged();
                if (itemCallback != null) {
                    itemCallback.onDataRefreshed();
                }
                if (collectionCallback != null) {
                    collectionCallback.onDataRefreshed();
                }
            }
        }, 0);
    }

    @Override
    public CollectionItem getItem(long rowId) {
        List<CollectionItem> itemList = CoreModuleHolder.getInstance().getCollectionModule().getCollectionItems(rowId);
        return itemList.size() > 0 ? itemList.get(0) : null;
    }

    @Override
    public List<CollectionItem> getItems(long rowId) {
        return CoreModuleHolder.getInstance().getCollectionModule().getCollectionItems(rowId);
    }

    @Override
    public CollectionBean getCollection(long rowId) {
        return CoreModuleHolder.getInstance().getCollectionModule().getCollectionBean(rowId);
    }

    @Override
    public void onDeleteAll() {
        CollectionMsgModule module = CoreModuleHolder.getInstance().getCollectionModule();
        final ResultCallback resultCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object rawData) {
                modifyCallback.onDeleteAllResult(errCode);
            }
        };
        ModCollectionReq request = new ModCollectionReq();
        request.iCollectionModType = 2;

        ApiManager.getInstance().sendRequest(NetCmd.MM_ModCollection, request, new CollectionMsgModule$2(module, resultCallback));
    }

    @Override
    public void removeItem(CollectionItem item) {
        CoreModuleHolder.getInstance().getCollectionModule().downloadVoice(item);
    }

    @Override
    public void modifyItem(final CollectionItem item, final String newContent) {
        CollectionMsgModule module = CoreModuleHolder.getInstance().getCollectionModule();
        final ResultCallback resultCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object rawData) {
                if (errCode != 0) {
                    editCallback.onModifyError(errCode);
                } else {
                    editCallback.onItemModified();
                }
            }
        };
        ModCollectionReq request = new ModCollectionReq();
        request.iCollectionId = item.getICollectionId();
        request.iCollectionModType = 3;
        request.pcModContent = newContent;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ModCollection, request, new CollectionMsgModule$3(module, resultCallback, item, newContent));
    }

    @Override
    public void addItemToTag(String tagName, CollectionBean item) {
        ArrayList<CollectionBean> sharingCollections = new ArrayList<>();
        sharingCollections.add(item);
        CoreModuleHolder.getInstance().getCollectionModule().sendCollections(sharingCollections, tagName);
    }

    @Override
    public void deleteCollection(final long id) {
        CoreModuleHolder.getInstance().getCollectionModule().modCollection(id, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object rawData) {
                if (errCode != 0) {
                    if (itemCallback != null) {
                        itemCallback.onDeleteError(errCode);
                    }
                    if (collectionCallback != null) {
                        collectionCallback.onDeleteError(errCode);
                    }
                } else {
                    if (itemCallback != null) {
                        itemCallback.onCollectionDeleted(id);
                    }
                    if (collectionCallback != null) {
                        collectionCallback.onCollectionDeleted(id);
                    }
                }
            }
        });
    }

    @Override
    public List<CollectionItem> loadItems(String extra, long rowId) {
        List<CollectionItem> dataList = getItems(rowId);
        if (dataList == null || dataList.size() <= 0) {
            CoreModuleHolder.getInstance().getCollectionModule().fetchCollection(extra, false, rowId, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object rawData) {
                    GetCollectionResp response = (GetCollectionResp) rawData;
                    // Load errors go only to collectionCallback; an itemCallback gets no load
                    // notice.
                    if (errCode != 0) {
                        if (collectionCallback != null) {
                            collectionCallback.onLoadError(errCode);
                        }
                    } else {
                        CollectionMsgModule module = CoreModuleHolder.getInstance().getCollectionModule();
                        CollectionInfo collectionInfo = response.tCollectionInfo;
                        // collectionItemList starts empty and is handed to saveCollectionInfos
                        // with the response's single CollectionInfo. Whatever that call adds to
                        // the list is what the view receives. contentUrls is a local map that is
                        // not read afterwards.
                        ArrayList<CollectionItem> collectionItemList = new ArrayList<>();
                        HashMap contentUrls = new HashMap<>();
                        module.saveCollectionInfos(new CollectionInfo[]{collectionInfo}, null, collectionItemList, contentUrls, null);

                        collectionCallback.onItemsLoaded(collectionItemList);
                    }
                }
            });
            // This returned list is a new, separate object, so it is not the list that is filled
            // later and sent to the view.
            dataList = new ArrayList<>();
        }
        return dataList;
    }
}
