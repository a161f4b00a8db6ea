/*
 * Handles the reply to a batch collection edit. On a zero error code it saves collectionIds once
 * through saveTags, then appends the same list to each entry of resp.ptList whose iResult is zero,
 * and then records the update time and space figures from the reply.
 */
package app.collection;

import com.syvitia.android.im.core.model.ModCollectionResult;
import com.syvitia.android.im.core.response.BatchModCollectionResp;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

import java.util.List;

public class BatchModifyCallback extends IdentityResultCallback<BatchModCollectionResp> {

    public final CollectionModule module;

    /**
     * This raw list is passed both to saveTags and to every callAppendTags call for an entry with
     * a zero result.
     */
    public final List collectionIds;

    public BatchModifyCallback(CollectionModule module, CacheHolder holder, List collectionIds) {
        super(holder);

        this.module = module;
        this.collectionIds = collectionIds;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int seq, BatchModCollectionResp resp) {
        if (errCode == 0) {
            module.saveTags(collectionIds);

            for (ModCollectionResult colresult : resp.ptList) {
                if (colresult.iResult == 0) {
                    CollectionModule.callAppendTags(module, colresult.iCollectionId, collectionIds);
                }
            }

            CollectionModule.callSaveSyncInfo(module, resp.iUpdateTime, resp.iCostSpace, resp.iTotalSpace);
        }

        // This runs for failures too, so the holder hears the outcome only after any local updates
        // are done.
        super.onResponse(errCode, errMsg, seq, resp);
    }
}
