/*
 * Handles the reply to removing one collection. On a zero error code it saves the reported sync
 * time and space if the body is non-null, then deletes collectionId locally. The reply always goes
 * on to the parent.
 */
package app.collection;

import com.syvitia.android.im.core.response.ModCollectionResp;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class RemoveCollectionCallback extends IdentityResultCallback<ModCollectionResp> {

    public final CollectionModule module;

    public final long collectionId;

    public RemoveCollectionCallback(CollectionModule module, CacheHolder holder, long collectionId) {
        super(holder);

        this.module = module;
        this.collectionId = collectionId;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int seq, ModCollectionResp resp) {
        if (errCode == 0) {
            // 需要保存大小
            if (resp != null) {
                CollectionModule.callSaveSyncInfo(module, resp.iUpdateTime, resp.iCostSpace, resp.iTotalSpace);
            }
            // The deletion runs even when the body is null; only the sync save depends on it.
            CollectionModule.callDeleteCollection(module, collectionId);
        }

        super.onResponse(errCode, errMsg, seq, resp);
    }
}
