/*
 * Handles one page of the collection list download; transform writes the page locally and decides
 * whether to fetch more. If no reload is flagged and startId is nonzero, it only stores the total
 * space in preferences and returns null. Otherwise it saves the page, first clearing the table
 * when a reload is flagged and startId is nonzero. When a reload is flagged it also saves the sync
 * info. A page of exactly 15 starts the next request and reports code 10000 to the parent instead
 * of the real code.
 */
package app.collection;

import com.syvitia.android.im.core.model.CollectionInfo;
import com.syvitia.android.im.core.response.GetCollectionListResp;

import app.db.convert.IdentityResultCallback;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.listener.CacheHolder;
import com.syvitia.util2.LogUtils;

public class CollectionLoadCallback extends IdentityResultCallback<GetCollectionListResp> {

    public final CollectionModule module;

    /**
     * Zero marks the first request of a load, which never takes the no-reload shortcut or the
     * table reset.
     */
    public final long startId;

    public final CacheHolder callback;

    public CollectionLoadCallback(CollectionModule module, CacheHolder holder, long startId, CacheHolder callback) {
        super(holder);

        this.module = module;
        this.startId = startId;
        this.callback = callback;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int seq, GetCollectionListResp resp) {
        // Both branches forward the same arguments, so 10000 passes through like any other code.
        if (errCode == 10000) {
            super.onResponse(10000, errMsg, seq, resp);
        } else {
            super.onResponse(errCode, errMsg, seq, resp);
        }
    }

    @Override
    public GetCollectionListResp transform(int errCode, String errMsg, int seq, GetCollectionListResp resp) {
        if (errCode == 0 && resp != null) {
            if (resp.iNeedReLoad == 0 && startId != 0) {
                LogUtils.debug("CollectionMsgModule", "load colleation msg not need rewrite");
                PrefsConfig prefsConfig = MingleConfig.getInstance();
                prefsConfig.putLong2("collection_totalspace" + CollectionModule.coreFor(module).getCurrentUser().getUserName(),
                        resp.iTotalSpace);
                prefsConfig.commitChanges();
                return null;
            }

            // The clear runs before callSaveCollectionInfos, so the page just received is not
            // wiped together with the stale rows.
            if (resp.iNeedReLoad == 1 && startId != 0) {
                // reset table
                module.clearAllCollections();
            }

            CollectionInfo ptInfo = CollectionModule.callSaveCollectionInfos(module, resp.ptCollectionList);
            if (resp.iNeedReLoad == 1) {
                CollectionModule.callSaveSyncInfo(module, resp.iSvrLastUpdateTime, resp.iCostSpace, resp.iTotalSpace);
            }

            // Exactly 15 items counts as a full page. For example, 15 items whose last saved id is
            // 900 pass 900 to getCollectionList for the next page, while 14 items end the load.
            if (resp.iCount == 15) {
                if (ptInfo != null) {
                    LogUtils.debug("CollectionMsgModule", "Continue load collection msg");
                    long collectionId = ptInfo.iCollectionId;

                    // continue loading
                    module.getCollectionList(0, collectionId, callback);
                    super.transform(10000, errMsg, seq, resp);
                    return resp;
                }
            } else {
                LogUtils.debug("CollectionMsgModule", "Continue load collection msg complete");
            }

            super.transform(errCode, errMsg, seq, resp);
            return resp;
        }
        return null;
    }
}
