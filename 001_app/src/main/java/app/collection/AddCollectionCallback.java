/*
 * Handles the server reply to adding a collection: on success it stores the given items as tags,
 * records the quota with an update time of 0 and, when notifyFlag is set, requests the new
 * collection's detail, then passes the reply on to IdentityResultCallback.
 */
package app.collection;

import com.syvitia.android.im.core.response.AddCollectionResp;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

import java.util.List;

public class AddCollectionCallback extends IdentityResultCallback<AddCollectionResp> {

    private final CollectionModule module;

    private final List items;
    private final boolean notifyFlag;
    private final int forwardSuccess;

    public AddCollectionCallback(CollectionModule module, CacheHolder cacheHolder,
                                 List items,
                                 boolean notifyFlag, int forwardSuccess) {
        super(cacheHolder);
        this.module = module;
        this.items = items;
        this.notifyFlag = notifyFlag;
        this.forwardSuccess = forwardSuccess;
    }

    @Override
    public void onResponse(int errorCode, String errorMsg, int seq, AddCollectionResp resp) {
        if (errorCode == 0) {
            module.saveTags(items);
            module.saveSyncInfo(0, resp.iCostSpace, resp.iTotalSpace);

            final String userName = CollectionModule.coreOf(module).getCommandQueue().getUserName();
            if (notifyFlag) {
                module.getCollectionDetail(userName, true, resp.iCollectionId, null);
            }
        }

        // A success code of 0 is replaced by forwardSuccess, so with forwardSuccess 5 the
        // superclass sees 5; any nonzero error code passes through unchanged.
        super.onResponse(errorCode == 0 ? forwardSuccess : errorCode, errorMsg, seq, resp);
    }
}
