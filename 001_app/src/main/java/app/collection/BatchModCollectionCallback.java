/*
 * Applies a batch modify reply: when the whole request succeeds, each collection whose own result
 * is 0 is deleted locally and the quota is stored, then the reply goes on to the superclass with
 * its original code.
 */
package app.collection;

import com.syvitia.android.im.core.model.ModCollectionResult;
import com.syvitia.android.im.core.response.BatchModCollectionResp;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

/**
 * 删除收藏项
 */
public class BatchModCollectionCallback extends IdentityResultCallback<BatchModCollectionResp> {
    
    private final CollectionModule module;

    public BatchModCollectionCallback(CollectionModule module, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.module = module;
    }

    @Override
    public void onResponse(int errorCode, String errorMsg, int seq, BatchModCollectionResp resp) {
        if (errorCode == 0) {
            for (ModCollectionResult result : resp.ptList) {
                // A nonzero per-item result leaves that collection in local storage.
                if (result.iResult == 0) {
                    module.deleteCollectionById(result.iCollectionId);
                }
            }
            //存储收藏空间配额信息
            module.saveSyncInfo(resp.iUpdateTime, resp.iCostSpace, resp.iTotalSpace);
        }

        super.onResponse(errorCode, errorMsg, seq, resp);
    }
}
