/*
 * Edits collection tags and reports to a CollectionTagCallback. updateTags compares a collection's
 * stored comma-separated tags with the requested ones and sends one request containing the
 * additions and removals. batchUpdateTags sends the same tag additions for many collections at
 * once. The final tag list or tag list is given to the module-built response handler. getTagList
 * and getTagNames read local data, and getTagList also starts a server tag fetch.
 */
package com.syvitia.android.fenbevo.ui.collection.presenter.impl;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.collection.presenter.CollectionTagView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ModCollectionResult;
import com.syvitia.android.im.core.model.ModTagItem;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.BatchModCollectionReq;
import com.syvitia.android.im.core.request.ModCollectionReq;
import com.syvitia.android.im.core.response.BatchModCollectionResp;
import com.syvitia.android.im.core.response.GetUserTagListResponse;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionTag;
import com.syvitia.im.core.module.message.CollectionMsgModule;
import com.syvitia.im.core.module.message.CollectionMsgModule$13;
import com.syvitia.im.core.module.message.CollectionMsgModule$15;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public final class CollectionTagPresenter extends PresenterDelegate implements CollectionTagView {
    /**
     * Set by the constructor and used, without a null check, by every result path in this class.
     */
    CollectionTagCallback callback;

    public CollectionTagPresenter(CollectionTagCallback callback) {
        this.callback = callback;
    }

    @Override
    public void updateTags(final long collectionId, List<String> tagNames) {
        CollectionMsgModule module = CoreModuleHolder.getInstance().getCollectionModule();
        final ResultCallback resultCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object rawData) {
                if (errCode != 0) {
                    callback.onUpdateError(errCode);
                } else {
                    callback.onTagsUpdated();
                }
            }
        };
        CollectionBean bean = module.getCollectionBean(collectionId);
        List<String> finalTagNames = new ArrayList<>();
        ModCollectionReq request = new ModCollectionReq();
        request.iCollectionId = collectionId;
        request.iCollectionModType = 1;
        List<ModTagItem> tagItems = new ArrayList<>();
        // With no local bean, or with empty tag content, every requested tag is sent as an
        // addition.
        if (bean != null && !TextUtils.isEmpty(bean.getTagContent())) {
            String[] oldTags = bean.getTagContent().split(",");
            for (String oldTag : oldTags) {
                // An old tag that is missing from the new list is sent with iTagModType 1; a
                // matching one is kept without any request item.
                if (!tagNames.contains(oldTag)) {
                    ModTagItem tagItem = new ModTagItem();
                    tagItem.iTagModType = 1;
                    tagItem.pcTag = oldTag;
                    tagItems.add(tagItem);
                } else {
                    finalTagNames.add(oldTag);
                    // Removing the kept tag from tagNames changes the caller's list, leaving only
                    // the tags still to add. remove drops one occurrence at a time. So if the
                    // stored tags are "b" and the request is [b, b], the second b is still sent as
                    // an addition.
                    tagNames.remove(oldTag);

                }
            }
        }
        // Whatever is left in tagNames is added with iTagModType 0 and appended to the final list
        // after the kept tags.
        for (String newTag : tagNames) {
            ModTagItem tagItem = new ModTagItem();
            tagItem.iTagModType = 0;
            tagItem.pcTag = newTag;
            tagItems.add(tagItem);
            finalTagNames.add(newTag);
        }

        // The count and the array always match tagItems. When the old and new tags are equal, the
        // request carries zero items.
        request.iModTagListCount = tagItems.size();
        request.ptModTagList = new ModTagItem[tagItems.size()];
        tagItems.toArray(request.ptModTagList);
        ApiManager.getInstance().sendRequest(NetCmd.MM_ModCollection, request, new CollectionMsgModule$13(module, resultCallback, finalTagNames, collectionId));
    }

    @Override
    public List<CollectionTag> getTagList() {
        final List<CollectionTag> tagList = CoreModuleHolder.getInstance().getCollectionModule().getTags();
        CoreModuleHolder.getInstance().getCollectionModule().fetchUserTags(new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object rawData) {
                GetUserTagListResponse response = (GetUserTagListResponse) rawData;
                if (errCode != 0) {
                    ToastUtil.showToast(ErrorMessages.getErrorMessage(errCode));
                } else if (response != null) {
                    List<String> tagNames = new ArrayList<>();
                    for (SKBuiltinString_t t : response.ptTagList) {
                        tagNames.add(t.pcBuff);
                    }
                    if (tagList.size() == 0) {
                        callback.onTagsLoaded(tagNames);
                    }
                }
            }
        });
        return tagList;
    }

    @Override
    public String[] getTagNames(long collectionId) {
        CollectionBean bean = CoreModuleHolder.getInstance().getCollectionModule().getCollectionBean(collectionId);
        if (bean != null && !TextUtils.isEmpty(bean.getTagContent())) {
            return bean.getTagContent().split(",");
        }
        return null;
    }

    @Override
    public void batchUpdateTags(ArrayList<Integer> collectionIdList, ArrayList<String> tagNameList) {
        CollectionMsgModule module = CoreModuleHolder.getInstance().getCollectionModule();
        final ResultCallback resultCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object rawData) {
                BatchModCollectionResp resultList = (BatchModCollectionResp) rawData;
                if (errCode != 0) {
                    callback.onBatchError(errCode);
                } else {
                    List<Long> collectionIds = new ArrayList<>();
                    for (ModCollectionResult res : resultList.ptList) {
                        if (0 == res.iResult) {
                            collectionIds.add(res.iCollectionId);
                        }
                    }
                    callback.onBatchUpdated(collectionIds);
                }
            }
        };
        BatchModCollectionReq request = new BatchModCollectionReq();
        request.iCollectionModType = 1;
        // The id count and the array length follow the input size; each Integer is converted
        // through ValueUtils.parseLong.
        request.iColIdCount = collectionIdList.size();
        request.piColIdList = new long[collectionIdList.size()];
        int i = 0;
        for (Integer id : collectionIdList) {
            request.piColIdList[i++] = ValueUtils.parseLong(id);
        }
        request.iModTagListCount = tagNameList.size();
        request.ptModTagList = new ModTagItem[tagNameList.size()];
        int j = 0;
        for (String tagName : tagNameList) {
            // Each ModTagItem is created before its fields are written, and j advances only on the
            // last write, so both fields land in the same slot.
            request.ptModTagList[j] = new ModTagItem();
            request.ptModTagList[j].pcTag = tagName;
            request.ptModTagList[j++].iTagModType = 0;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_BatchModCollection, request, new CollectionMsgModule$15(module, resultCallback, tagNameList));
    }
}
