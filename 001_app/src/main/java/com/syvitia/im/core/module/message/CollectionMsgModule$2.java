/*
 * Handles the reply to a collection modification whose success clears the whole local collection
 * cache. It stores the update time and space figures in MingleConfig when a reply body is present,
 * then deletes every CollectionBean and CollectionItem row. The caller's callback gets the reply
 * through super.onResponse in every case.
 */
package com.syvitia.im.core.module.message;

import com.syvitia.android.im.core.response.ModCollectionResp;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.system.MingleConfig;

public final class CollectionMsgModule$2 extends IdentityCallback<ModCollectionResp> {
    final CollectionMsgModule module;

    public CollectionMsgModule$2(CollectionMsgModule module, ResultCallback callback) {
        super(callback);
        this.module = module;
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
            // Runs even when the reply body is null, since only the config step needs it; both
            // tables are cleared together so no orphaned item remains.
            module.core.getSystemModule().sysModule.getDaoSet().collectionBeanDao.deleteAll();
            module.core.getSystemModule().sysModule.getDaoSet().collectionItemDao.deleteAll();
        }
        super.onResponse(errCode, errMsg, responseCmdId, data);
    }
}
