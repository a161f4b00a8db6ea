/*
 * Handles the reply to a single collection edit. On a zero error code it saves the sync info when
 * a body is present, then stores items for collectionId as one comma-joined tag string.
 */
package app.collection;

import com.syvitia.android.im.core.response.ModCollectionResp;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

import java.util.List;

public class ModifyCollectionCallback extends IdentityResultCallback<ModCollectionResp> {

    public final CollectionModule module;

    public final List items;

    public final long collectionId;

    public ModifyCollectionCallback(CollectionModule module, CacheHolder holder, List items, long collectionId) {
        super(holder);

        this.module = module;
        this.items = items;
        this.collectionId = collectionId;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int seq, ModCollectionResp resp) {
        if (errCode == 0) {
            // 需要保存大小
            if (resp != null) {
                CollectionModule.callSaveSyncInfo(module, resp.iUpdateTime, resp.iCostSpace, resp.iTotalSpace);
            }

            // 保存数据库tag
            StringBuilder taglist = new StringBuilder();
            List<String> tagarray = items;
            for (String t : tagarray) {
                taglist.append(t).append(",");
            }
            // This drops the trailing comma: for example, items a and b build "a,b," which becomes
            // "a,b". An empty list stays "" and is still saved.
            if (taglist.length() > 0) {
                taglist = taglist.replace(taglist.length() - 1, taglist.length(), "");
            }
            CollectionModule.callUpdateTag(module, collectionId, taglist.toString());
        }

        super.onResponse(errCode, errMsg, seq, resp);
    }
}
