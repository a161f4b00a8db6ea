/*
 * Stores a fetched collection detail locally only when the request succeeded and notify was set at
 * construction; with notify false nothing is saved. In every case the reply is passed to the
 * superclass unchanged.
 */
package app.collection;

import com.syvitia.android.im.core.model.CollectionInfo;
import com.syvitia.android.im.core.response.GetCollectionResp;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

/**
 * 获取收藏详情
 */
public class GetCollectionCallback extends IdentityResultCallback<GetCollectionResp> {

    private final CollectionModule module;
    private final boolean notify;

    public GetCollectionCallback(CollectionModule module, CacheHolder cacheHolder, boolean notify) {
        super(cacheHolder);
        this.module = module;
        this.notify = notify;
    }

    @Override
    public void onResponse(int errorCode, String errorMsg, int seq, GetCollectionResp resp) {
        if (errorCode == 0 && notify) {
            module.saveCollectionInfos(new CollectionInfo[]{resp.tCollectionInfo});
        }

        super.onResponse(errorCode, errorMsg, seq, resp);
    }
}
