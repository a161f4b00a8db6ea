/*
 * Handles the server reply to a request that changes the tag list of one collection. On success it
 * records the reply's update time and space figures in MingleConfig under keys ending in the
 * current user name. It then joins the requested tags into a comma string and writes that onto the
 * locally stored CollectionBean. The reply reaches the caller's callback through super.onResponse
 * whether or not the change succeeded.
 */
package com.syvitia.im.core.module.message;

import com.syvitia.android.im.core.response.ModCollectionResp;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.module.system.MingleConfig;

import java.util.List;

public final class CollectionMsgModule$13 extends IdentityCallback<ModCollectionResp> {
    final CollectionMsgModule module;
    /**
     * Raw list of the tags the request set; each element is cast to String when joined, so it must
     * hold only strings.
     */
    final List tags;
    final long collectionId;

    public CollectionMsgModule$13(CollectionMsgModule module,
                                  ResultCallback callback, List tags, long collectionId) {
        super(callback);
        this.module = module;
        this.tags = tags;
        this.collectionId = collectionId;

    }

    @Override
    public final void onResponse(int errCode, String errMsg, int responseCmdId, ModCollectionResp data) {
        if (errCode == 0) {
            if (data != null) {
                long timestamp = data.iUpdateTime;
                //处理收藏更新时间
                long costSpace = data.iCostSpace;//已用空间大小
                long totalSpace = data.iTotalSpace;//总空间大小
                MingleConfig config = MingleConfig.getInstance();
                String userName = module.core.getAccount().getUserName();

                // A zero update time is skipped so it never overwrites the stored sync time, while
                // both space values are written unconditionally.
                if (timestamp != 0) {
                    config.putLong2("collection_update_time" + userName, timestamp);
                }
                config.putLong2("collection_constspace" + userName, costSpace);
                config.putLong2("collection_totalspace" + userName, totalSpace);
                config.commit();
            }
            StringBuilder builder = new StringBuilder();
            for (String ss : (List<String>) tags) {
                builder.append(ss).append(",");
            }
            String content = builder.length() > 0 ? builder.replace(builder.length() - 1, builder.length(), "").toString() : "";

            // The tag text is written locally even when the reply body was null, as long as the
            // bean exists in the database.
            CollectionBean collectionBean = module.getCollectionBean(collectionId );
            if (collectionBean != null) {
                collectionBean.setTagContent(content);
                module.core.getSystemModule().sysModule.getDaoSet().collectionBeanDao.update(collectionBean);
            }
        }
        super.onResponse(errCode, errMsg, responseCmdId, data);
    }
}
