/*
 * Reports the result of changing one collection: a failure code goes to onPageChanged, success
 * goes to onIdChanged.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.ModCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 功能描述：修改收藏之后的回调
 */
public class ModCollectionCallback extends CacheHolder<ModCollectionResp> {

    private final MomentCollectionPresenter presenter;
    /**
     * The id is kept from the request, since the response body is not read on success.
     */
    private final long collectionId;

    public ModCollectionCallback(MomentCollectionPresenter presenter, RefTracker ref, long collectionId) {
        super(ref);
        this.presenter = presenter;
        this.collectionId = collectionId;
    }

    @Override
    public void onEvent(int errCode, ModCollectionResp event) {
        if (errCode != 0) {
            presenter.view.onPageChanged(errCode);
        } else {
            presenter.view.onIdChanged(collectionId);

        }
    }
}
