/*
 * Refreshes locally stored simple collection info from a batch reply; only a successful, non-null
 * reply with a non-empty list is applied. A null or empty list leaves local data untouched.
 */
package app.collection;

import com.syvitia.android.im.core.model.SimpleCollectionInfo;
import com.syvitia.android.im.core.response.BatchGetSimpleCollectionInfoResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

/**
 * 批量获取收藏简要信息
 */
public class SimpleCollectionInfoCallback extends IdentityResultCallback<BatchGetSimpleCollectionInfoResponse> {

    private final CollectionModule module;

    public SimpleCollectionInfoCallback(CollectionModule module, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.module = module;
    }

    @Override
    public BatchGetSimpleCollectionInfoResponse transform(int errorCode, String errorMsg, int seq,
                                                          BatchGetSimpleCollectionInfoResponse resp) {
        if (errorCode == 0 && resp != null) {
            SimpleCollectionInfo[] ptlist = resp.ptList;
            if (ptlist != null && ptlist.length > 0) {
                module.updateSimpleCollectionInfos(ptlist);
            }

        }
        // The superclass transform still runs, but its return value is dropped and the reply
        // object itself is returned.
        super.transform(errorCode, errorMsg, seq, resp);
        return resp;
    }
}
