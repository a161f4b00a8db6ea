/*
 * Handles the reply to a batch collection removal. On a zero error code it deletes locally each
 * entry of resp.ptList whose iResult is zero, then saves the update time and space figures from
 * the reply.
 */
package app.collection;

import com.syvitia.android.im.core.model.ModCollectionResult;
import com.syvitia.android.im.core.response.BatchModCollectionResp;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class BatchRemoveCallback extends IdentityResultCallback<BatchModCollectionResp> {

    public final CollectionModule module;

    public BatchRemoveCallback(CollectionModule module, CacheHolder holder) {
        super(holder);

        this.module = module;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int seq, BatchModCollectionResp resp) {
        if (errCode == 0) {
            for (ModCollectionResult colresult : resp.ptList) {
                if (colresult.iResult == 0) {
                    // An entry with a nonzero iResult keeps its local row, so a partly failed
                    // batch removes only the entries reported with zero.
                    CollectionModule.callDeleteCollection(module, colresult.iCollectionId);
                }
            }
            CollectionModule.callSaveSyncInfo(module, resp.iUpdateTime, resp.iCostSpace, resp.iTotalSpace);
        }

        super.onResponse(errCode, errMsg, seq, resp);
    }
}
