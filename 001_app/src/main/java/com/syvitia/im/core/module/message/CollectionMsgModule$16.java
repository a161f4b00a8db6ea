/*
 * Handles the reply to a batch delete of collections. For each per-collection result with iResult
 * 0 it deletes the CollectionBean row and every CollectionItem row that carries that collection
 * id. It then records the reply's update time and space figures in MingleConfig under keys ending
 * in the user name. The reply reaches the caller's callback through super.onResponse whether or
 * not the request succeeded.
 */
package com.syvitia.im.core.module.message;

import com.syvitia.android.im.core.model.ModCollectionResult;
import com.syvitia.android.im.core.response.BatchModCollectionResp;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.CollectionBeanDao;
import com.syvitia.im.core.dao.CollectionItemDao;
import com.syvitia.im.core.module.system.MingleConfig;

public final class CollectionMsgModule$16 extends IdentityCallback<BatchModCollectionResp> {
    final CollectionMsgModule module;


    public CollectionMsgModule$16(CollectionMsgModule module,
                                  ResultCallback callback

                                  ) {
        super(callback);
        this.module=module;
    }

    @Override
    public final void onResponse(int errCode, String errMsg, int responseCmdId, BatchModCollectionResp data) {
        if (errCode == 0) {

            ModCollectionResult[] result = data.ptList;
            for (ModCollectionResult modResult : result) {
                if (modResult.iResult == 0) {
                    long collectionId = modResult.iCollectionId;
                    CollectionBeanDao collectionBeanDao = module.core.getSystemModule().sysModule.getDaoSet().collectionBeanDao;
                    // Deletes the matching rows in one SQL statement but leaves any entities
                    // already loaded in memory attached to greenDAO's identity scope.
                    collectionBeanDao.queryBuilder().where(CollectionBeanDao.Properties.ICollectionId.eq(collectionId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    CollectionItemDao collectionItemDao = module.core.getSystemModule().sysModule.getDaoSet().collectionItemDao;
                    // Child items are removed by the same collection id, so no item is left
                    // pointing at a deleted bean.
                    collectionItemDao.queryBuilder().where(CollectionItemDao.Properties.ICollectionId.eq(collectionId)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }

            //处理收藏更新时间
            long timestamp = data.iUpdateTime;
            long costSpace = data.iCostSpace;//已用空间大小
            long totalSpace = data.iTotalSpace;//总空间大小
            
            MingleConfig config = MingleConfig.getInstance();
            String userName = module.core.getAccount().getUserName();
            // A zero update time never overwrites the stored sync time; the space values are
            // always written.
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
