/*
 * Handles the reply to editing the text of one collection item. On success it stores the reply's
 * update time and space figures in MingleConfig. It then sets the new text on the item, clears its
 * translation, copies the reply's update time onto the parent CollectionBean and saves the item.
 * The reply always reaches the caller's callback through super.onResponse.
 */
package com.syvitia.im.core.module.message;

import com.syvitia.android.im.core.response.ModCollectionResp;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.module.system.MingleConfig;

public final class CollectionMsgModule$3 extends IdentityCallback<ModCollectionResp> {
    final CollectionMsgModule module;
    /**
     * The item being edited; it is changed in place, so the caller's own instance shows the new
     * text after a success.
     */
    final CollectionItem item;
    final String text;

    public CollectionMsgModule$3(CollectionMsgModule module,
                                 ResultCallback callback, CollectionItem item, String text) {
        super(callback);
        this.module = module;
        this.item = item;
        this.text = text;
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

                if (timestamp != 0) {
                    config.putLong2("collection_update_time" + userName, timestamp);
                }
                config.putLong2("collection_constspace" + userName, costSpace);
                config.putLong2("collection_totalspace" + userName, totalSpace);
                config.commit();
            }
            item.setTxtContent(text);
            // Any stored translation belonged to the old text, so it is reset to an empty string.
            item.setTranslation("");
            final CollectionBean collectionBean = module.getCollectionBean(item.getICollectionId());
            // The parent bean takes the reply's update time as is, even zero, unlike the config
            // value above; without a reply body or a cached bean only the item is saved.
            if (collectionBean != null && data != null) {
                collectionBean.setIUpdateTime(data.iUpdateTime);
                module.updateCollectionBean(collectionBean);
            }
            module.updateCollectionItem(item);
        }
        super.onResponse(errCode, errMsg, responseCmdId, data);
    }
}
