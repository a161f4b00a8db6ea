/*
 * Handles the reply to a batch request that adds tags to several collections. On success it first
 * saves the tags to the tag table through saveTags. Then, for each per-collection result with
 * iResult 0, it merges the new tags with the tags already stored on that CollectionBean and
 * updates the bean. Afterwards it records the update time and space figures in MingleConfig. The
 * reply reaches the caller's callback through super.onResponse in every case.
 */
package com.syvitia.im.core.module.message;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.ModCollectionResult;
import com.syvitia.android.im.core.response.BatchModCollectionResp;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.module.system.MingleConfig;

import java.util.ArrayList;
import java.util.List;

public final class CollectionMsgModule$15 extends IdentityCallback<BatchModCollectionResp> {
    final CollectionMsgModule module;
    /**
     * Raw list of the tags added by the batch; it is copied into a fresh list for each collection
     * so one collection's merge never leaks into the next.
     */
    final List tags;

    public CollectionMsgModule$15(CollectionMsgModule module,
                                  ResultCallback callback,
                                  List tags) {
        super(callback);
        this.module=module;
        this.tags=tags;
    }

    @Override
    public final void onResponse(int errCode, String errMsg, int responseCmdId, BatchModCollectionResp data) {
        if (errCode == 0) {
            //保存tags
            module.saveTags(tags);

            ModCollectionResult[] result = data.ptList;
            for (ModCollectionResult modResult : result) {
                // Entries with a nonzero iResult are skipped, leaving those beans as they were.
                if (modResult.iResult == 0) {
                    long collectionId = modResult.iCollectionId;

                    // With no tags there is nothing to merge, so every entry is skipped; the check
                    // sits inside the loop but gives the same answer for all entries.
                    if (tags == null || tags.size() == 0) {
                        continue;
                    }
                    List<String> newTags = new ArrayList<>(tags);
                    // Collections not present in the local database are skipped; only cached beans
                    // get the merged tags.
                    CollectionBean bean = module.getCollectionBean(collectionId);
                    if (bean == null) {
                        continue;
                    }
                    StringBuilder builder = new StringBuilder();
                    // Stored tags not already in the new list are appended after it: new [a, b]
                    // and stored "b,c" give "a,b,c", so new tags come first and duplicates appear
                    // once.
                    if (!TextUtils.isEmpty(bean.getTagContent())) {
                        String[] storedTags = bean.getTagContent().split(",");
                        for (String storedTag : storedTags) {
                            if (!newTags.contains(storedTag)) {
                                newTags.add(storedTag);
                            }
                        }
                    }
                    for (String tag : newTags) {
                        builder.append(tag).append(",");
                    }
                    // newTags holds at least one tag here, so there is always a trailing comma to
                    // remove.
                    builder.replace(builder.length() - 1, builder.length(), "");
                    bean.setTagContent(builder.toString());
                    module.core.getSystemModule().sysModule.getDaoSet().collectionBeanDao.update(bean);
                }
            }

            //处理收藏更新时间
            long timestamp = data.iUpdateTime;
            long costSpace = data.iCostSpace;
            long totalSpace = data.iTotalSpace;
            MingleConfig config = MingleConfig.getInstance();
            String userName = module.core.getAccount().getUserName();
            
            if (timestamp != 0) {
                config.putLong2("collection_update_time" + userName, timestamp);
            }
            config.putLong2("collection_constspace" + userName, costSpace);
            config.putLong2("collection_totalspace" + userName, totalSpace);
            config.commit();
        }
        super.onResponse(errCode, errMsg, responseCmdId, data);
    }
}
